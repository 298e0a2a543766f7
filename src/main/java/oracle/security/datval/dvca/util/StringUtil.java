package oracle.security.datval.dvca.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ResourceBundle;

/**
 * String helpers: the DVCA messages, file text and encodings.
 */
public class StringUtil
{
  private static final String BUNDLE = "oracle.security.datval.dvca.util.DvcaMsg";

  private static StringUtil s_instance = new StringUtil();

  public StringUtil()
  {
  }

  public static StringUtil getInstance()
  {
    return s_instance;
  }

  /**
   * Return the message for a key in the default locale.
   *
   * @param key The message key.
   * @return The message text.
   */
  public static String getLabel(String key)
  {
    return ResourceBundle.getBundle(BUNDLE).getString(key);
  }

  /**
   * Return the text of a file.
   *
   * @param file The file name.
   * @param nullOnError true to answer null when the file can't be read.
   * @return The file text.
   * @throws IOException when the file can't be read and nullOnError is false.
   */
  public String getFileAsString(String file, boolean nullOnError)
    throws IOException
  {
    try
    {
      return new String(Files.readAllBytes(Paths.get(file)));
    }
    catch (IOException e)
    {
      if (nullOnError)
      {
        return null;
      }

      throw e;
    }
  }

  /**
   * Re-encode a string from one Java charset to another.
   *
   * @param s The string.
   * @param from The charset that the string was read in.
   * @param to The charset to read it in.
   * @return The converted string, or s when a charset is null.
   */
  public String convert(String s, String from, String to)
    throws UnsupportedEncodingException
  {
    if (from == null || to == null)
    {
      return s;
    }

    return new String(s.getBytes(from), to);
  }
}
