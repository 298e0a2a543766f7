/*
 * Points a FileModificationTask at network/admin/sqlnet.ora under the session's home directory.
 * When executed, it throws a labelled error naming that path if isValidFile returns false, and
 * otherwise returns normally.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.util.StringUtil;

public class ProtectSQLNetTask extends FileModificationTask {
    /**
     * Constructor.
     */
    public ProtectSQLNetTask() {
    }

    /**
     * Constructor.
     *
     * @param session
     *            The DVCA Session.
     * @param connection
     *            The database connection.
     */
    public ProtectSQLNetTask(DvcaSession session, JdbcConnection connection) {
        super(session, connection);

        // The path is fixed at construction, e.g. H/network/admin/sqlnet.ora on Unix; the
        // no-argument constructor leaves it unset.
        setFilename(session.getArgs().getOracleHome() + File.separator
                + "network" + File.separator + "admin" + File.separator
                + "sqlnet.ora");

    }

    /**
     * Executes this task.
     *
     * @throws Exception
     *             The general exception.
     */
    protected void executeTask() throws Exception {
        try {
            if (!isValidFile()) {
                throw new Exception(StringUtil
                        .getLabel("ERROR_SQLNET_FILE_NOT_FOUND")
                        + " " + getFilename());
            }
        } catch (Exception e) {

            throw e;
        }
    }
}
