/*
 * Page values to read, each paired with the CSS class string used to find it.
 */
package unnamed;

enum LoginPageElement
{
    totalVolume("barTextBelow color_default"), maxBandwidth("infoValue maxBandwidth");
    
    final String cssClass;
    
    LoginPageElement(String name)
    {
        cssClass = name;
    }
}
