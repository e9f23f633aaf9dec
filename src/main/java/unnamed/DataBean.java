/*
 * Plain mutable holder for a text, a count and an amount.
 */
package unnamed;

/**
 * Data-Structure ...
 */
public final class DataBean {
    public String text;
    public int count;
    public double amount;
}
