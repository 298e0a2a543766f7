/*
 * Stand-in for Oracle's TransX loader factory (oracle.xml.transx.loader).
 */
package oracle.xml.transx;

public class loader
{
    public static TransX getLoader()
    {
        return new TransX();
    }
}
