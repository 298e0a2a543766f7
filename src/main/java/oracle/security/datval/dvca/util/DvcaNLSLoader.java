/*
 * Loads rows from one or more XML translation files into a database table over one JDBC
 * connection. For each file, loadDoc parses it into doc_, then parseDoc reads the table name, key
 * columns and language from the header and calls insertData once per row element. insertData
 * builds a parameterized INSERT from colData_. State passes between these calls through fields, so
 * load must set conn_ first and loadDoc must come before parseDoc. All files share one
 * transaction, which load commits after the last file.
 */
package oracle.security.datval.dvca.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML loader for transx files that contain NLS data  The table name, pk, and list
 * of non pk columns is extracted from the header portion of the transx XML file.
 *
 */
public class DvcaNLSLoader {

    /**
     * Parsed document from the latest loadDoc call; it is replaced for each file.
     */
    private XMLDocument doc_;
    private Connection  conn_;
    private String table_;
    private String lang_;
    /**
     * Key column names used as a set, each name mapped to itself. Nothing clears it between files,
     * so keys build up across files.
     */
    private TreeMap pk_ = new TreeMap();
    private TreeMap nonKeyColumns_ = new TreeMap();
    /**
     * Maps column name to text value for the row being inserted; parseDoc replaces it for each
     * row.
     */
    private TreeMap colData_ = new TreeMap();
    /**
     * Counts only the rows whose INSERT succeeded.
     */
    private int loadCount_ = 0;
    private boolean connected_ = false;

    public DvcaNLSLoader() {
        
    }
    
    public static void main (String[] args) throws Exception {

        DvcaNLSLoader nlsLoader = new DvcaNLSLoader();
        try {
            nlsLoader.load(args);
            System.out.println("Rows loaded " + nlsLoader.getLoadCount());
        } catch (Exception e) {
            System.err.println(e.getMessage());
            // Any exception reaching here, including the usage error, ends the process with status
            // 2.
            System.exit(2);
        }
    }

    public void loadDoc(String inputDoc) throws Exception {

        URL url;
        File xfile = null;
        // The argument is tried as a URL first; a plain path such as C:\data\x.xml throws
        // MalformedURLException and is converted below.
        try {
            url = new URL(inputDoc);
        } catch (MalformedURLException mfe) {
           // Not a URL: treat the argument as a local file path
           xfile = new File(inputDoc);
           String fname = null;
           try {
              String SLASH = "/";
              fname = xfile.getAbsolutePath();
              String fs = System.getProperty("file.separator");
              if (fs.length()==1) {
                  char sep = fs.charAt(0);
                  if (sep != '/') {
                      fname = fname.replace(sep, '/');
                  }
                  if (fname.charAt(0) != '/') {
                      fname = SLASH + fname;
                  }
              }
              String s = "file://" + fname;
              url = new URL(s);
           } catch (MalformedURLException ex) {
               throw new Exception(ex.getMessage());
           }
        }
        DOMParser xmlparser = new DOMParser();

        xmlparser.setErrorStream(System.err);
        xmlparser.setValidationMode(1);
        xmlparser.parse(url);
        doc_ = xmlparser.getDocument();
    }

    /**
     * Replaces the code in lang_, matched case-insensitively, with the short code written to the
     * table. Hyphen and underscore forms of region codes both match, and unlisted codes are left
     * unchanged.
     */
    private void convertJavaLanguage() {
        if (lang_ != null) {
            String lang = lang_.toLowerCase();
            if (lang.equals("en")) {
                lang_ = "us";
            } else if (lang.equals("fr")) {
                lang_ = "f";
            } else if (lang.equals("it")) {
                lang_ = "i";
            } else if (lang.equals("de")) {
                lang_ = "d";
            } else if (lang.equals("es")) {
                lang_ = "e";
            } else if (lang.equals("pt_br") || lang.equals("pt-br")) {
                lang_ = "ptb";
            } else if (lang.equals("zh_cn") || lang.equals("zh-cn")) {
                lang_ = "zhs";
            } else if (lang.equals("zh_tw") || lang.equals("zh-tw")) {
                lang_ = "zht";
            }
       }
    }

    public void parseDoc() throws Exception {

        // If there are several table elements, the name of the last one wins.
        NodeList nodes = doc_.getElementsByTagName("table");
        for (int i = 0, length = nodes.getLength(); i < length; i++) {
            Element t = (Element)nodes.item(i);
            table_ = t.getAttribute("name");
        }

        nodes = doc_.getElementsByTagName("lookup-key");
        for (int i = 0, length = nodes.getLength(); i < length; i++) {
            Element pk = (Element)nodes.item(i);
            NodeList kNodes = pk.getElementsByTagName("column");
            for (int j = 0, k = kNodes.getLength(); j < k; j++) {
                Element kI = (Element)kNodes.item(j);
                String name = kI.getAttribute("name");
                pk_.put(name, name);
            }
        }

        nodes = doc_.getElementsByTagName("columns");
        for (int i = 0, length = nodes.getLength(); i < length; i++) {
            Element columns = (Element)nodes.item(i);
            NodeList columnNodes = columns.getElementsByTagName("column");
            for (int j = 0, k = columnNodes.getLength(); j < k; j++) {
                Element column = (Element)columnNodes.item(j);
                String name = column.getAttribute("name");
                // Key columns are left out here. This relies on the lookup-key loop above having
                // already filled pk_.
                if (pk_.get(name) == null) {
                    nonKeyColumns_.put(name, name);
                }
                // The language value comes from the header's constant attribute rather than from
                // the rows, and it is converted once here.
                if (name.equals("language")) {
                   lang_ = column.getAttribute("constant");
                   convertJavaLanguage();
                }
            }
        }

        nodes = doc_.getElementsByTagName("row");
        for (int i = 0, length = nodes.getLength(); i < length; i++) {
            colData_ = new TreeMap();
            Element row = (Element)nodes.item(i);
            NodeList cNodes = row.getElementsByTagName("col");
            for (int j = 0, k = cNodes.getLength(); j < k; j++) {
                Element col = (Element)cNodes.item(j);
                // Each col element needs a child node holding its text; the first child's value is
                // used as it is.
                Node nc = col.getFirstChild();
                String value = nc.getNodeValue();
                String name = col.getAttribute("name");
                colData_.put(name, value);
            }
            // Overrides any language value from the row, so every row gets the header's converted
            // code, or null if the header had none.
            colData_.put("language", lang_);
            insertData();
        }
    }


    /**
     * Builds INSERT INTO table (cols) VALUES (?,...) from the keys of colData_ in sorted order.
     * The same key set is iterated three times, so columns, placeholders and bound values line up.
     * For keys id#, language and text the result is INSERT INTO t (id#,language,text ) VALUES (
     * ?,?,?).
     */
    public void insertData() throws Exception {
        PreparedStatement pstmt = null;
        StringBuffer insSql = null;
        StringBuffer vals = new StringBuffer();

        try {
            insSql = new StringBuffer("INSERT INTO ");
            insSql.append(table_);
            insSql.append(" (");

            Set setCol = colData_.keySet();
            Iterator ic = setCol.iterator();
            int i = 0;
            while (ic.hasNext()) {
                if (i++ > 0) {
                    insSql.append(",");
                }
                insSql.append(ic.next());
            }
            insSql.append(" ) VALUES ( ");

            // One bind placeholder per column
            Set setVal = colData_.keySet();
            ic = setVal.iterator();
            i = 0;
            while (ic.hasNext()) {
                ic.next();

                if (i++ > 0) {
                    insSql.append(",");
                }
                insSql.append("?");
            }
            insSql.append(")");
            pstmt = conn_.prepareStatement(insSql.toString());
            ic = setVal.iterator();
            i = 1;
            while (ic.hasNext()) {
                String column = (String)ic.next();
                String value = (String)colData_.get(column);
                // id# is bound as a long, so its text must parse as a number. A
                // NumberFormatException goes to the outer handler and the row is skipped.
                if (column.equals("id#")) {
                    pstmt.setLong(i, Long.parseLong(value));
                } else {
                    pstmt.setString(i, value);
                }
 
                // vals collects the values only for the error message below.
                if (i > 1) {
                    vals.append(",");
                }
                vals.append(value);
                i++;
            }
            try {
                pstmt.executeUpdate();
                loadCount_++;
            } catch (Exception e) {
                System.err.println(e + ":" +vals.toString());
            }

        } catch (Exception exe) {
            System.err.println(exe);
            return;
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }

        }
    }

    public int getLoadCount() {
        return loadCount_;
    }

    public boolean getConnected() {
        return connected_;
    }
    
    public void load(String[] args) throws Exception {

        if (args.length < 4) {
            throw new Exception("Usage: java DvcaNLSLoader db_url username password file1 [file2] ... [fileN]");
        }

        JdbcConnection connection = new JdbcConnection(args[0], args[1], args[2]);
        conn_ = connection.getConnection();
        connected_ = true;
        try {
            // Arguments from index 3 on are input files, handled in order. An exception from
            // loadDoc or parseDoc ends the loop before the commit, and finally still closes the
            // connection.
            for (int i = 3; i < args.length; i++) {
                loadDoc(args[i]);
                parseDoc();
            }
            connection.commit();
        } finally {
            connection.close();
        }
    }
}
