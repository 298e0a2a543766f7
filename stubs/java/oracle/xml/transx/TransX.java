/*
 * Stand-in for Oracle's TransX loader (oracle.xml.transx), which this project
 * can't ship. It hands each TransX file to the project's own DvcaNLSLoader,
 * which reads the file and inserts its rows over JDBC.
 */
package oracle.xml.transx;

import oracle.security.datval.dvca.util.DvcaNLSLoader;

public class TransX
{
    private String m_url;
    private String m_user;
    private String m_password;

    public void open(String url, String user, String password)
    {
        m_url = url;
        m_user = user;
        m_password = password;
    }

    /** The rows are always inserted: the loading mode is not used. */
    public void setLoadingMode(int mode)
    {
    }

    /** The files are always read as DvcaNLSLoader reads them. */
    public void setValidationMode(boolean validate)
    {
    }

    public void load(String file) throws Exception
    {
        new DvcaNLSLoader().load(new String[] { m_url, m_user, m_password, file });
    }

    public void close()
    {
    }
}
