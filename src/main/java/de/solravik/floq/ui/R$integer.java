/*
 * Holds three int identifiers for integer resources, valued 0x7f0c0000 to 0x7f0c0002, each used
 * once.
 */
package de.solravik.floq.ui;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0c0001;
    public static final int abc_config_activityShortDur = 0x7f0c0000;
    public static final int abc_max_action_buttons = 0x7f0c0002;
}
