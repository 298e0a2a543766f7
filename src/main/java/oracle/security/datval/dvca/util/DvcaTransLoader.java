package oracle.security.datval.dvca.util;

import oracle.xml.transx.TransX;
import oracle.xml.transx.loader;

/**
 * XML loader with the TransX API.  This utility can be used to load a TransX compliant
 * XML file into the database.  The utility uses the transx Loader implementation.
 *
 */
public class DvcaTransLoader {

    public DvcaTransLoader() {
    }

    public static void main (String[] args) throws Exception {

        DvcaTransLoader transLoader = new DvcaTransLoader();

        try {
            transLoader.load(args);
        } catch (Exception e) {
            System.err.println(e.getMessage());
            System.exit(2);
        }
    }

    /**
     * Needs db_url, username, password and at least one file. The files are loaded in argument
     * order through a single open loader.
     */
    public void load(String[] args) throws Exception {

        if (args.length < 4) {

            throw new Exception("Usage: java DvcaTransLoader db_url username password file1 [file2] ... [fileN]");

        } else {

            TransX txLoader = loader.getLoader();

            // Connect with the database URL, user name and password
            txLoader.open(args[0], args[1], args[2]);

            txLoader.setLoadingMode(0);
            txLoader.setValidationMode(false);
            for (int i=3; i < args.length; i++) {
             txLoader.load(args[i]);
            }
            txLoader.close();
        }
    }
}
