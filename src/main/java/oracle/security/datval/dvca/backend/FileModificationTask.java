/*
 * Base class for tasks that work on one file. It holds a filename, a File and a JDBC connection
 * for subclasses, which read them through the getters. isValidFile rebuilds the File from the
 * filename, so setFilename must be called first. Otherwise new File(null) throws a
 * NullPointerException.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * Abstract FileModificationTask
 * Abstract Class for tasks that 
 * modify a file 
 *  
 */
public abstract class FileModificationTask extends BaseTask {

    /**
     * m_file is replaced by isValidFile and can also be set directly with setFile. The no-arg
     * constructor leaves the connection null.
     */
    private String m_filename;
    private File   m_file;
    private JdbcConnection m_connection;
    
    /**
     * Constructor
     */
    public FileModificationTask() {
    }        
   
    public FileModificationTask(DvcaSession incomingSession, JdbcConnection conn) {
        super( incomingSession );
        setConnection(conn);        
    }
    
    /**
     * IsValidFile
     */
    public boolean isValidFile() {
        // This replaces any File set earlier through setFile. The result is true only for an
        // existing file that is not a directory.
        m_file = new File(m_filename);
        return (m_file.exists() && !m_file.isDirectory());
    }

     public void setFilename(String filename) {
        m_filename = filename;
    }
    
    /**
     * Get Filename
     * 
     * @return
     */
    public String getFilename() {
        return m_filename;
    }
    
    /**
     * Set File
     * 
     * @param file
     */
    public void setFile(File file) {
        m_file = file;
    }
    
    /**
     * Get File
     * 
     * @return
     */
    public File getFile() {
        return m_file;
    }
    
    /**
     * Set Connection
     * 
     * @param connection
     */
     public void setConnection(JdbcConnection connection) {
         m_connection = connection;
    }
    
    /**
     * Get Connection
     * 
     * @return
     */
    public JdbcConnection getConnection() {
        return m_connection;
    }        
}
