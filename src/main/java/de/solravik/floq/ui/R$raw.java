/*
 * Integer constants identifying raw resources, numbered consecutively from one base value.
 */
package de.solravik.floq.ui;

public final class R$raw {
	public static final int tenK = 0x7f070000;
	public static final int floq_net = 0x7f070001;
	public static final int keytrust = 0x7f070002;
}
