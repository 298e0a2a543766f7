/*
 * Checks JdbcStatement, SelectQuery and JdbcConnection two ways: through a URL connection whose
 * statements are expected to print "user: SQL [values]" on standard output, and through JDBC
 * objects from TestSupport.proxy that record or refuse single calls. Each failure must reach the
 * caller as a SQLException carrying the underlying message.
 */
package oracle.security.datval.dvca.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.security.datval.dvca.TestSupport;

import org.junit.Test;

/**
 * The statements and the connection that the tasks send their SQL through.
 */
public class JdbcTest
{
  private static final String URL = "jdbc:oracle:oci:@orcl";

  @Test
  public void aCallTakesPrimitiveValues() throws Exception
  {
    JdbcStatement call = new JdbcStatement(new JdbcConnection(URL, "dvsys", "pw"));

    String out = TestSupport.stdout(() ->
    {
      call.prepareCall("{ call DVSYS.DBMS_MACADM.SET(?, ?) }");
      // An int and a long go to the same setValue and print as 7 and 8.
      call.setValue(1, 7);
      call.setValue(2, 8L);
      call.execute();
    });

    assertTrue(out.contains("dvsys: { call DVSYS.DBMS_MACADM.SET(?, ?) } [7, 8]"));
  }

  @Test
  public void aQueryIsBuiltPieceByPiece() throws Exception
  {
    SelectQuery query = new SelectQuery();
    query.addSQL("SELECT name FROM dvsys.realm$ ");
    // Pieces are joined as given, so the first piece's trailing space is what separates realm$
    // from WHERE.
    query.addSQL("WHERE id# = ?");
    query.addReplaceWhereParam(Long.valueOf(3));
    JdbcStatement statement = new JdbcStatement(new JdbcConnection(URL, "dvsys", "pw"));

    String out = TestSupport.stdout(() -> statement.findObjects(query));

    assertTrue(out.contains("dvsys: SELECT name FROM dvsys.realm$ WHERE id# = ? [3]"));
    // With no range set the query reports start 0 and count -1.
    assertEquals("<SelectQuery start=\"0\" count=\"-1\">SELECT name FROM dvsys.realm$ WHERE id# = ?</SelectQuery>",
        query.toString());
  }

  @Test
  public void aClobIsSentWithTheLengthOfItsBytes() throws Exception
  {
    // sent[0] is the length passed to setAsciiStream, sent[1] the bytes the stream holds.
    long[] sent = new long[2];
    PreparedStatement clob = TestSupport.proxy(PreparedStatement.class, (proxy, method, args) ->
    {
      if (method.getName().equals("setAsciiStream"))
      {
        // Read as a Number because setAsciiStream takes an int or a long length.
        sent[0] = ((Number) args[2]).longValue();
        sent[1] = ((InputStream) args[1]).available();
      }
      return null;
    });
    JdbcStatement statement = new JdbcStatement(new JdbcConnection(TestSupport.proxy(Connection.class,
        (proxy, method, args) -> clob)));

    statement.prepareStatement("UPDATE dvsys.realm_t$ SET description = ?");
    // The accented letters take more than one byte each in a multibyte encoding, so a length
    // counted in characters would fall short of the stream's bytes.
    statement.setClobValue(1, "Réalm über alles");

    assertEquals(sent[1], sent[0]);
  }

  @Test
  public void aClobThatCannotBeReadIsAnError() throws Exception
  {
    // Any read of this stream throws.
    InputStream unreadable = new InputStream()
    {
      @Override
      public int read() throws IOException
      {
        throw new IOException("read refused");
      }
    };
    ResultSet rows = TestSupport.proxy(ResultSet.class,
        (proxy, method, args) -> method.getName().equals("getAsciiStream") ? unreadable : false);
    PreparedStatement query = TestSupport.proxy(PreparedStatement.class, (proxy, method, args) -> rows);
    JdbcStatement statement = new JdbcStatement(new JdbcConnection(TestSupport.proxy(Connection.class,
        (proxy, method, args) -> query)));
    statement.prepareStatement("SELECT description FROM dvsys.realm_t$");
    statement.executeQuery();

    try
    {
      // The read failure must not come back as an empty clob but as a SQLException carrying its
      // message.
      TestSupport.stdout(() -> statement.getClob(1));
      fail("an unreadable clob was read as empty");
    }
    catch (SQLException e)
    {
      assertTrue(e.getMessage().contains("read refused"));
    }
  }

  @Test
  public void aFailedCommitIsThrown()
  {
    try
    {
      // The refused commit must reach the caller unchanged.
      new JdbcConnection(TestSupport.failing("commit")).commit();
      fail("the commit was reported done");
    }
    catch (SQLException e)
    {
      assertEquals("commit refused", e.getMessage());
    }
  }
}
