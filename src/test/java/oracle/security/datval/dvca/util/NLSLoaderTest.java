/*
 * Checks that the addlanguages action of Dvca loads one TransX file per table and language between
 * unlocking and locking the DVSYS account. It also checks that DvcaNLSLoader and DvcaTransLoader
 * each insert the rows of a single file. transxFile writes the files into a temporary folder, and
 * TestSupport.stdout captures what the code prints, which the assertions match statement by
 * statement with bound values.
 */
package oracle.security.datval.dvca.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import oracle.security.datval.dvca.Dvca;
import oracle.security.datval.dvca.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NLSLoaderTest
{
  /**
   * Each name gives a table DVSYS.<name>_t$ and one file per language, so the two languages of the
   * first test make 6 × 2 = 12 inserts.
   */
  private static final String[] NAMES = { "code", "factor_type", "factor", "rule", "rule_set", "realm" };

  private static final String URL = "jdbc:oracle:oci:@orcl";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Writes a TransX file of one table and its rows. */
  static File transxFile(File file, String table, String language, String... values) throws Exception
  {
    // id# is the lookup key, language is one constant for every row, and only id# and value are
    // given per row.
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<table name=\"" + table + "\">\n")
        .append("  <lookup-key><column name=\"id#\"/></lookup-key>\n")
        .append("  <columns><column name=\"id#\"/><column name=\"language\" constant=\"" + language + "\"/>")
        .append("<column name=\"value\"/></columns>\n  <dataset>\n");
    // Ids count from 1, so uno, due and tre get 1, 2 and 3.
    for (int i = 0; i < values.length; i++)
    {
      xml.append("    <row><col name=\"id#\">" + (i + 1) + "</col><col name=\"value\">" + values[i] + "</col></row>\n");
    }
    Files.write(file.toPath(), xml.append("  </dataset>\n</table>\n").toString().getBytes("UTF-8"));
    return file;
  }

  @Test
  public void addLanguagesLoadsEachFileBetweenUnlockAndLock() throws Exception
  {
    // The temporary root is passed as -oh, and the files lie in dv/admin under it.
    File admin = tmp.newFolder("dv", "admin");
    for (String name : NAMES)
    {
      transxFile(new File(admin, name + "_fr.dlf"), "DVSYS." + name + "_t$", "fr", name + " fr");
      transxFile(new File(admin, name + "_es.dlf"), "DVSYS." + name + "_t$", "es", name + " es");
    }

    String out = TestSupport.stdout(() -> new Dvca().startCA(new String[] { "-action", "addlanguages",
        "-oh", tmp.getRoot().getPath(), "-jdbc_str", URL, "-sys_passwd", "syspw", "-dvsys_passwd", "dvpw",
        "-languages", "fr,es" }));

    // The bound language is not the constant in the file: fr is expected as f and es as e, with
    // all fr rows before es rows and code before realm.
    TestSupport.assertInOrder(out, "SYS: ALTER USER DVSYS ACCOUNT UNLOCK", "connect DVSYS to " + URL,
        "DVSYS: INSERT INTO DVSYS.code_t$ (id#,language,value ) VALUES ( ?,?,?) [1, f, code fr]",
        "DVSYS: INSERT INTO DVSYS.realm_t$ (id#,language,value ) VALUES ( ?,?,?) [1, f, realm fr]",
        "DVSYS: INSERT INTO DVSYS.code_t$ (id#,language,value ) VALUES ( ?,?,?) [1, e, code es]",
        "DVSYS: INSERT INTO DVSYS.realm_t$ (id#,language,value ) VALUES ( ?,?,?) [1, e, realm es]",
        "SYS: ALTER USER DVSYS ACCOUNT LOCK");
    // Splitting on the marker gives one piece more than its count, and 12 is six tables times two
    // languages.
    assertEquals(12, out.split("DVSYS: INSERT").length - 1);
  }

  @Test
  public void theNLSLoaderCountsTheRowsOfAFile() throws Exception
  {
    File file = transxFile(tmp.newFile("code_it.dlf"), "DVSYS.CODE_T$", "it", "uno", "due", "tre");
    DvcaNLSLoader loader = new DvcaNLSLoader();

    String out = TestSupport.stdout(() -> loader.load(new String[] { URL, "dvsys", "pw", file.getPath() }));

    assertEquals(3, loader.getLoadCount());
    assertTrue(loader.getConnected());
    // Row 3 holds tre, and the user name appears as it was passed, in lowercase.
    assertTrue(out.contains("dvsys: INSERT INTO DVSYS.CODE_T$ (id#,language,value ) VALUES ( ?,?,?) [3, i, tre]"));

    try
    {
      // Three arguments leave out the file, so loading must fail with the usage message.
      new DvcaNLSLoader().load(new String[] { URL, "dvsys", "pw" });
      fail("loaded without a file");
    }
    catch (Exception e)
    {
      assertTrue(e.getMessage().startsWith("Usage: java DvcaNLSLoader db_url username password file1"));
    }
  }

  @Test
  public void theTransXLoaderLoadsAFile() throws Exception
  {
    File file = transxFile(tmp.newFile("rule.xml"), "DVSYS.RULE_T$", "en", "yes");

    String out = TestSupport.stdout(() -> new DvcaTransLoader().load(new String[] { URL, "dvsys", "pw", file.getPath() }));

    // Here en is expected to bind as us.
    assertTrue(out.contains("dvsys: INSERT INTO DVSYS.RULE_T$ (id#,language,value ) VALUES ( ?,?,?) [1, us, yes]"));
  }
}
