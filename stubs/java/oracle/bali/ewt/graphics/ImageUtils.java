/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt): reads an image resource.
 */
package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class ImageUtils
{
    /** @return the image resource that lies beside the class, or null when there is none */
    public static Image getImageResource(Class<?> owner, String name) throws IOException
    {
        URL url = owner.getResource(name);
        return (url == null) ? null : ImageIO.read(url);
    }
}
