package oracle.security.datval.dvca;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.stream.Stream;

/**
 * Runs code with standard output captured, lays out Oracle homes made of
 * the stand-in programs in stubs/oracle_home, and makes JDBC objects that
 * answer as a test needs.
 */
public class TestSupport
{
  /**
   * Like Runnable, but the body may throw checked exceptions.
   */
  public interface Body
  {
    void run() throws Exception;
  }

  /** @return what the body printed on standard output */
  public static String stdout(Body body) throws Exception
  {
    // The previous stream comes back in finally, so a failing body does not leave later tests
    // printing into this buffer.
    PrintStream saved = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try
    {
      body.run();
    }
    finally
    {
      System.setOut(saved);
    }
    return buffer.toString();
  }

  /** @return a new copy of stubs/oracle_home */
  public static Path oracleHome(Path dir) throws IOException
  {
    Path source = Paths.get("stubs", "oracle_home");
    Path home = dir.resolve("oracle_home");
    // Files.walk yields each directory before its entries, so directories exist before their files
    // are copied. COPY_ATTRIBUTES keeps the scripts executable.
    try (Stream<Path> files = Files.walk(source))
    {
      for (Path file : (Iterable<Path>) files::iterator)
      {
        Files.copy(file, home.resolve(source.relativize(file).toString()), StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
    return home;
  }

  /** @return the lines that the stand-in programs wrote, one string */
  public static String commands(Path home) throws IOException
  {
    Path log = home.resolve("commands.log");
    // A home where no program ran has no log, and that reads as empty text rather than an error.
    return Files.exists(log) ? new String(Files.readAllBytes(log)) : "";
  }

  /** @return an object of that type whose calls the handler answers */
  public static <T> T proxy(Class<T> type, InvocationHandler handler)
  {
    return type.cast(Proxy.newProxyInstance(TestSupport.class.getClassLoader(), new Class<?>[] { type }, handler));
  }

  /** @return a connection whose method of that name fails, the others doing nothing */
  public static Connection failing(String name)
  {
    // Every other method returns null, so calling one with a primitive return type on this proxy
    // throws NullPointerException.
    return proxy(Connection.class, (proxy, method, args) ->
    {
      if (method.getName().equals(name))
      {
        throw new SQLException(name + " refused");
      }
      return null;
    });
  }

  /** Fails unless the texts stand in the output in this order. */
  public static void assertInOrder(String output, String... texts)
  {
    // Each search starts after the previous match, so a text expected twice, such as "startup\n",
    // must occur twice.
    int from = 0;
    for (String text : texts)
    {
      int at = output.indexOf(text, from);
      if (at < 0)
      {
        throw new AssertionError("missing, or out of order: " + text + "\n--- in ---\n" + output);
      }
      from = at + text.length();
    }
  }
}
