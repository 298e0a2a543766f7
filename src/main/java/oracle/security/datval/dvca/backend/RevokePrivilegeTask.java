/*
 * Builds a REVOKE privilege FROM grantee statement for DDLTask to run.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class RevokePrivilegeTask extends DDLTask {
    public RevokePrivilegeTask() {
    }

    /**
     * Values go in unquoted; PostInstallAction passes DVSYS and CONNECT, giving REVOKE CONNECT
     * FROM DVSYS.
     */
    public RevokePrivilegeTask(DvcaSession session,
            JdbcConnection connection, String name, String privilege) {
        super(session, connection);

        StringBuffer sb = new StringBuffer("REVOKE ");
        sb.append(privilege);
        sb.append(" FROM ");
        sb.append(name);
        setSql(sb.toString());
    }
}
