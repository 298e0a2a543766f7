package oracle.security.datval.dvca.backend;

import java.io.File;
import java.util.ArrayList;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.util.DvcaNLSLoader;

/*****************************************************
 * This is a concrete class which loads the NLS data
 */
public class LoadNLSTask extends BaseTask
{

    /**
     * Six base names are loaded per language, in this order, for every language.
     */
    private static final String NLS_FILES[] = {
        "code"
      , "factor_type"
      , "factor"
      , "rule"
      , "rule_set"
      , "realm"
    };

    /**
     * The schema and password passed as the second and third loader arguments.
     */
    private String m_name;
    private String m_password;

    // Utility function which takes the base string and adds the extensions 
    // (.dlf/.xml) and set of languages to it      
    protected void addLanguageFile(StringBuffer fileBase, String language)
        throws Exception
    {
        // fileBase is extended in place. For "fr", dir/code becomes dir/code_fr.dlf if that file
        // exists, otherwise dir/code.xml. For "en", it becomes dir/code.dlf, otherwise
        // dir/code.xml.
        String base = fileBase.toString();
        StringBuffer buff = new StringBuffer();
        if (!language.equals("en"))
        {
            buff.append("_");
            buff.append(language);
        }    
        buff.append(".dlf");
        String fileLoc = base + buff.toString();    
        //verify .dlf file exists
        File f = new File(fileLoc);
        if (f.exists()) {
           fileBase.append(buff.toString()); 
        }
        else {
           fileBase.append(".xml");
        }
        
    }
    
    /*************************************************
     * Constructor for use with DVSYS
     */
    public LoadNLSTask(DvcaSession session, String password)
        throws Exception
    {
        super(session);
        // This constructor always targets the DVSYS schema.
        m_name = "DVSYS";
        m_password = password;
    }
    
    /*************************************************
     * Constructor which takes the schema name
     */
    public LoadNLSTask(DvcaSession session, String name, String password)
    	throws Exception
    {
        super(session);
        m_name = name;
        m_password = password;
    }

    /*************************************************
     * Loads the NLS files of each language from the
     * dv/admin directory of the Oracle home
     */
    public void executeTask()
        throws Exception
    {
        String[] languages = getSession().getArgs().getLanguages();
        // Null languages fall back to English only. An empty array adds no file arguments.
        if (languages == null)
        {
            languages = new String[] { "en" };
        }

        // Argument order is URL, schema, password, then files grouped by language. Two languages
        // give 3 + 2 * 6 = 15 entries.
        ArrayList args = new ArrayList();
        args.add(getSession().getArgs().getJdbcUrl());
        args.add(m_name);
        args.add(m_password);

        String dir = getSession().getArgs().getOracleHome() + File.separator
            + "dv" + File.separator + "admin" + File.separator;
        for (int i = 0; i < languages.length; i++)
        {
            for (int j = 0; j < NLS_FILES.length; j++)
            {
                StringBuffer file = new StringBuffer(dir + NLS_FILES[j]);
                addLanguageFile(file, languages[i]);
                args.add(file.toString());
            }
        }

        new DvcaNLSLoader().load((String[]) args.toArray(new String[args.size()]));
    }

}
//endclass LoadNLSTask
