/*
 * Holds a text parameter value. parse maps null to the empty string, and getObject and toString
 * return the text as stored.
 */
package unnamed;

public class StringSetting extends ParamValue
{
    public String text = "";

    public StringSetting() { }

    public StringSetting(String t) {
        text = t;
    }

    @Override
    public final void parse(String txt) {
        text = txt == null ? "" : txt;
    }

    @Override
    public Object getObject() {
        return getText();
    }

    public String getText() {
        return text;
    }

    public final boolean isEmpty() {
        // The null check covers text set to null through the constructor or the public field.
        return text == null || text.length() == 0;
    }

    @Override
    public String toString() {
        return text;
    }
}
