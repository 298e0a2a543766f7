/*
 * Deploys the DVA web application into the database console's OC4J instance. executeTask checks
 * the arguments and resolves a service name, then locates the OC4J directory in m_oc4jHome and
 * derives m_instanceHome from it. It then stops dbconsole, registers the application in server.xml
 * and http-web-site.xml, restarts dbconsole and deletes the hardening scripts from dv/bin. The XML
 * updates build their paths from m_instanceHome, so setInstanceHome must run before them. On
 * platforms other than Windows, each XML file gets a one-time ".dvca" backup before it is
 * rewritten. getHostByOS is separate from that flow: it writes and runs a small script that calls
 * ipconfig or nslookup, then parses the log it produces for a fully qualified host name.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import oracle.security.datval.dvca.CommandArguments;
import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.util.StringUtil;
import oracle.sysman.emcp.EMConfig;
import oracle.sysman.emcp.ParamsManager;
import oracle.sysman.emcp.util.ClusterUtil;
import oracle.sysman.emcp.util.FileUtil;
import oracle.sysman.emcp.util.PlatformInterface;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *  Deploy DVA Task
 *  Takes care of deploying DVA onto the OC4J instance
 */
public class DeployDVATask extends BaseTask {

    
    private static final String EMHOME = "EMHOME=";
    /**
     * DOMAINWIN and DOMAINWIN2 are the labels that bracket the domain suffix in "ipconfig /all"
     * output, as parsed by getHostByOS.
     */
    private static final String DOMAINWIN = "Primary Dns Suffix";
    private static final String DOMAINWIN2 = "Node Type";
    /**
     * DOMAINNS and DOMAINNS2 are the labels that bracket the resolved name in nslookup output.
     */
    private static final String DOMAINNS = "Name:";
    private static final String DOMAINNS2 = "Address:";

    ///////////////////////////////
    // Instance Properties
    ///////////////////////////////

    private String m_oc4jHome;
    /**
     * Set by setInstanceHome to m_oc4jHome plus a trailing separator; the XML paths append
     * "config" directly and depend on that separator.
     */
    private String m_instanceHome;
    private String m_instanceHomeAlt;
    /**
     * Holds the resolved service, or else the text after "@" in the JDBC URL, as chosen in
     * executeTask.
     */
    private String m_service;
    private String m_host;
    /**
     * Static, so all instances share it. It is set by the session constructor and by main, but the
     * no-arg constructor leaves it unchanged.
     */
    private static boolean m_isWin = false;

    ///////////////////////////////
    // Constructors
    ///////////////////////////////

    public DeployDVATask() {
        super();
    }

    public DeployDVATask(DvcaSession session) {
        super( session );
        // os.name is upper-cased first, so a value such as "Windows Server" matches "WINDOW".
        m_isWin = ((System.getProperty("os.name").toUpperCase().indexOf("WINDOW")) >= 0);
    }
    
    
    /**
     * Copies with the OC4J-home prefix applied.
     */
    protected void copyDVFile(String file, String dest) throws Exception {
        copyDVFile(file, dest, true);
    }

    protected void copyDVFile(String file, String dest, boolean prefix) throws Exception {
        String src = getSession().getArgs().getOracleHome() + File.separator + "dv" +
                File.separator + "jlib" + File.separator + file;
        String dst = null;
        if (prefix) {
            dst = m_oc4jHome + dest;
        } else {
            dst = dest;
        }
        copyFile(src, dst);
    }

    /**
     * Adds an "application" element named "dva" under the first application-server element,
     * pointing at dv/jlib/dva_webapp.ear. The file is rewritten only when that element is added,
     * so a repeat run leaves it untouched. Errors are logged and rethrown.
     */
    protected void updateServerXML() throws Exception {
        try {          
            String f = m_instanceHome + "config" + File.separator + "server.xml";
            getSession().out("\t (**) Updating server file: " + f);
            
            if (!m_isWin) {
                // The backup is made only when none exists, so reruns keep the first
                // pre-deployment copy. No backup is made on Windows.
                if (!fileExists(f + ".dvca")) copyFile(f, f + ".dvca");
            }
            XMLDocument doc = getDocument(f);
            
            Element node = null;
            NodeList list = doc.getElementsByTagName("application-server");
            // Only the first application-server element is used; if there is none, nothing is
            // written.
            if (list.getLength() > 0) {
                node = (Element)(list.item(0));
            }
            // hasElement searches the whole document, not just the children of node.
            if (node != null && !hasElement(doc, "application", "dva")) {
                Element child = doc.createElement("application");
                child.setAttribute("name", "dva");
                child.setAttribute("path", getSession().getArgs().getOracleHome() + 
                        File.separator + "dv" + 
                        File.separator + "jlib" + 
                        File.separator + "dva_webapp.ear");
                child.setAttribute("parent", "default");
                child.setAttribute("start", "true");
                node.appendChild(child);
                
                // The file is overwritten in place with the modified document.
                PrintWriter out = new PrintWriter(new FileWriter(f));
                doc.print(out);
                out.close();              
            }       
        } catch (Exception e) {
            getSession().err( "modfiy server.xml error", e);
            throw e;
        }
    }
    
    /**
     * Adds a "web-app" element named "dva_webapp" under the first web-site element, mounted at
     * "/dva". It refers to the "dva" application that updateServerXML registers. The backup, the
     * first-match and the rewrite-only-on-change rules match updateServerXML.
     */
    protected void updateHttpWebSiteXML() throws Exception {
        try {
            String f = m_instanceHome + "config" + File.separator + "http-web-site.xml";
            getSession().out("\t (**) Updating Website file: " + f);
            
            if (!m_isWin) {
                if (!fileExists(f + ".dvca")) copyFile(f, f + ".dvca");
            }
            XMLDocument doc = getDocument(f);
            
            Element node = null;
            NodeList wsList = doc.getElementsByTagName("web-site");
            if (wsList.getLength() > 0) {
                node = (Element)(wsList.item(0));
            }
            // The name checked here is the name attribute set below, which makes a repeat run a
            // no-op.
            if (node != null && !hasElement(doc, "web-app", "dva_webapp")) {
                Element child = doc.createElement("web-app");
                child.setAttribute("application", "dva");
                child.setAttribute("name", "dva_webapp");
                child.setAttribute("load-on-startup", "true");
                child.setAttribute("root", "/dva");
                child.setAttribute("shared", "true");
                node.appendChild(child);
                PrintWriter out = new PrintWriter(new FileWriter(f));
                doc.print(out);
                out.close();              
            }
        } catch (Exception e) {
            getSession().err("modify http-web-site.xml error", e);
            throw e;
        }
    }
    
    /**
     * Tells whether the document already holds an element of that tag and name,
     * as it does once DVA has been deployed.
     */
    private static boolean hasElement(XMLDocument doc, String tag, String name) {
        NodeList list = doc.getElementsByTagName(tag);
        for (int i = 0; i < list.getLength(); i++) {
            // A missing attribute yields an empty string from getAttribute, so such elements never
            // match a non-empty name.
            if (name.equals(((Element) list.item(i)).getAttribute("name"))) return true;
        }
        return false;
    }

    /**
     * Must run after m_oc4jHome is set, because it is derived from it.
     */
    protected void setInstanceHome() throws Exception {
        m_instanceHome = m_oc4jHome + File.separator;
    }

    /**
     * Writes the script <oracleHome>/bin/dvca_getipc<ext>, which redirects its command's output to
     * "<script>.log". It runs the script and parses the log only if the exit code is 0. It returns
     * null when the command fails or either label is missing.
     */
    protected String getHostByOS(String hostname) throws Exception {
        
        //dvca_getipc.sh
        String del = getDeleteCommand();
        String script = getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator +
                "dvca_getipc" + getDVScriptExtension();
        String cmd = null;
        String domain = null;
        
        if (getSession().getArgs().isWindows()) {
            cmd = "ipconfig.exe /all > " + script + ".log";
        } else {
            // On Solaris, nslookup is taken from /usr/sbin; on other Unix systems it is taken from
            // /usr/bin.
            if (System.getProperty("os.name").indexOf("SunOS") >= 0) {
                cmd = "/usr/sbin/nslookup "+hostname;
            } else {
                cmd = "/usr/bin/nslookup "+hostname;
            }
            cmd += " > " + script + ".log";
            
        }
        PrintWriter out =  new PrintWriter(new FileWriter(script));        
        addScriptEnvironment(out);
        out.println(cmd);
        out.println("");
        out.println("exit");
        out.close();
        
        String cl = script;
                
        if (!getSession().getArgs().isWindows()) {
            // The new script must be made executable before it can be run directly on Unix.
            cl = "chmod 750 " + script;
            runCommand(cl);
            cl = script;
        }
        if (runCommand(cl, getDefaultEnvironment(), true) == 0) {
            
            String status = StringUtil.getInstance().getFileAsString(script + ".log", false);
            int index = -1;
            int start = -1;   
            
            if (getSession().getArgs().isWindows()) {
                                
                // For example, text like "Primary Dns Suffix . . : corp.example.com ... Node Type"
                // is cut after the first ":" that follows the label, then up to "Node Type".
                // Trimming gives "corp.example.com", and host "db1" becomes
                // "db1.corp.example.com".
                start = status.indexOf(DOMAINWIN);
                
                if (start >= 0) {
                    
                    // Grab String to follow
                    status = status.substring(start + DOMAINWIN.length() + 1); //adding +1 for space                    
                    start = status.indexOf(":");
                    if (start >= 0) {
                        status = status.substring(start + 1);
                        index = status.indexOf(DOMAINWIN2);
                        // index > 0 rejects both an absent label and a suffix left empty by it.
                        if (index > 0) {
                            domain = status.substring(0,index).trim();
                            domain = hostname + "." + domain;
                            System.out.println("FQHN:" + domain);
                        }
                    }
                }
            } else {
                start = status.indexOf(DOMAINNS);
                if (start >= 0) {

                    // Grab String to follow
                    status = status.substring(start + DOMAINNS.length() + 1); //adding +1 for space
                    index = status.indexOf(DOMAINNS2);
                    if (index > 0) {
                        domain = status.substring(0,index).trim();
                        System.out.println("FQHN:" + domain);
                    }                    
                }                
            }                        
        }        
        // Both files are removed whether or not the command succeeded, but not when an exception
        // escapes earlier.
        runCommand(del + script);
        runCommand(del + script + ".log");
        return domain;
    }
    
    /**
     * Execute Task
     */
    @Override
    public void executeTask() throws Exception {

        new EMConfig();
                
        try {

            ///////////////////////////////////////////////////
            // Validate DVA is Supported Configuration
            ///////////////////////////////////////////////////
            getSession().out("DEPLOY_DVA: Validating conditions for installation");
           
            String oracleHome = getSession().getArgs().getOracleHome();            
            // A missing oracle home aborts the deployment, while a missing db unique name or host
            // name is only logged.
            if (oracleHome == null) throw new Exception(StringUtil.getLabel( "ERROR_DVA_ORACLE_HOME" ));                

            String dbName = getSession().getArgs().getDBUniqueName();
            if (dbName == null) {
                getSession().out("\t (**) Unexpected error: Invalid db unique name");
            }
            
            String service = getSession().getArgs().getResolvedService();
            if (service == null) {
                if (getSession().getArgs().getJdbcUrl() != null) {
                    // The fallback takes everything after the first "@". For example,
                    // "jdbc:oracle:thin:@db1:1521/orcl" gives "db1:1521/orcl".
                    int start = getSession().getArgs().getJdbcUrl().indexOf("@");
                    if (start >= 0) {
                        service = getSession().getArgs().getJdbcUrl().substring(start + 1);
                        m_service = service;
                    } else {
                        throw new Exception(StringUtil.getLabel( "ERROR_DVA_JDBC" ));
                    }
                } else {
                    throw new Exception(StringUtil.getLabel( "ERROR_DVA_SERVICE" ));               
                }
            } else {
                m_service = service;
            }

            getSession().out("\t (**) Proceeding with DVA Deployment");
            String hostname = ParamsManager.getLocalHost();
            if (hostname == null) {
                getSession().out("\t (**) Unexpected error: Invalid local host ");
            }
            
            // The OC4J directory is found from the oracle home, host name, local cluster node and
            // db name. It must exist as a directory; otherwise the task stops before anything is
            // changed.
            m_oc4jHome = FileUtil.getOC4JDir(oracleHome,hostname,ClusterUtil.getLocalNode(ClusterUtil.isCRSInstalled()), dbName);
            File f = new File(m_oc4jHome);
            if (!f.exists() || !f.isDirectory()) {
                throw new Exception( StringUtil.getLabel( "ERROR_DVA_OC4J_HOME" ));
            }            
                        
            // Identify Instance Home
            setInstanceHome();

            ///////////////////////////////////////////////////
            // Stop Dbconsole
            ///////////////////////////////////////////////////            
            
            boolean success = false;
            if (m_isWin) {
                getSession().out("\t (**) Stopping Dbconsole (OS: Windows)");
                success = PlatformInterface.serviceCommand(1, hostname, service, oracleHome, dbName);
            } else {
                getSession().out("\t (**) Stopping Dbconsole");
                success = PlatformInterface.executeEMCTL(new String[] {"stop", "dbconsole"}, dbName,oracleHome);
            }                        
            // The stop result is only logged; the XML edits run even when the stop failed.
            getSession().out("\t (**) Dbconsole Stop status: " + success);
            
            ///////////////////////////////////////////////////
            // Update Server.xml
            ///////////////////////////////////////////////////

            updateServerXML();

            ///////////////////////////////////////////////////
            // Update Http-web-site.xml
            ///////////////////////////////////////////////////

            updateHttpWebSiteXML();
            
            ///////////////////////////////////////////////////
            // Re-Start Dbconsole
            ///////////////////////////////////////////////////  
            
            if (m_isWin) { 
                getSession().out("\t (**) Starting Dbconsole (OS: Windows)");
                success = PlatformInterface.serviceCommand(0, hostname, service, oracleHome, dbName);
            } else {
                getSession().out("\t (**) Starting Dbconsole");
                success = PlatformInterface.executeEMCTL(new String[] {"start", "dbconsole"}, dbName,oracleHome);
            }   
            
            getSession().out("\t (**) Dbconsole Start status: " + success);

            // Clean up the bin directory
            
            try {
                // Hardening scripts are removed after deployment. Any failure here is swallowed,
                // so it cannot fail the task.
                String dvBinDir = getSession().getArgs().getOracleHome() + File.separator + 
                   "dv" + File.separator + "bin" + File.separator;
                
                File ff = new File(dvBinDir + "db_harden_root.sh");
                if (ff.exists()) {
                    ff.delete();
                }
                ff = new File(dvBinDir + "db_harden_oracle.sh");
                if (ff.exists()) {
                    ff.delete();
                }
                ff = new File(dvBinDir + "db_harden_files.sh");
                if (ff.exists()) {
                    ff.delete();
                }
            } catch (Exception e) {}
        } catch (Exception e) {
            // Any failure is logged, recorded in the arguments under DVCA_ERROR and rethrown. A
            // failure in an XML update also skips the dbconsole restart.
            getSession().err( "DVCA_ERROR", e);
            getSession().getArgs().addError("DVCA_ERROR", e);
            throw e;
        }
    }

    /**
     * Builds a session from the command-line arguments and runs the task under the name "dva
     * deploy". m_isWin is set here as well as in the constructor.
     */
    public static void main(String[] args) throws Exception {

        CommandArguments dvca = new CommandArguments();
        DvcaSession sess = new DvcaSession();
        sess.setArgs(dvca);
        dvca.processArguments(args);
        
        m_isWin = ((System.getProperty("os.name").toUpperCase().indexOf("WINDOW")) >= 0);
        
        DeployDVATask task = new DeployDVATask( sess );
        task.execute( "dva deploy", true);
    }
}
