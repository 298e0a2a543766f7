package oracle.security.datval.dvca.backend;

import java.io.File;

import oracle.security.datval.dvca.DvcaSession;

/*****************************************************
 * This is a concrete class which loads the NLS data
 */
public class LoadNLSTask extends BaseTask
{

    private static final String NLS_FILES[] = {
        "code"
      , "factor_type"
      , "factor"
      , "rule"
      , "rule_set"
      , "realm"
    };

    private String m_name;
    private String m_password;

    // Utility function which takes the base string and adds the extensions 
    // (.dlf/.xml) and set of languages to it      
    protected void addLanguageFile(StringBuffer fileBase, String language)
        throws Exception
    {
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
     * Performs no work
     */
    public void executeTask()
        throws Exception
    {
        
    }

}
//endclass LoadNLSTask
