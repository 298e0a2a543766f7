/*
 * Builds a REVOKE privilege ON object FROM grantee statement for DDLTask to run.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class RevokeObjectPrivilegeTask extends DDLTask {
    public RevokeObjectPrivilegeTask() {
    }

    /**
     * Parts are concatenated unquoted, e.g. SELECT, DVSYS.AUDIT_TRAIL$ and DV_SECANALYST give
     * REVOKE SELECT ON DVSYS.AUDIT_TRAIL$ FROM DV_SECANALYST.
     */
    public RevokeObjectPrivilegeTask(DvcaSession session,
            JdbcConnection connection, String name, String privilege,
            String onObject) {
        super(session, connection);

        StringBuffer sb = new StringBuffer("REVOKE ");
        sb.append(privilege);
        sb.append(" ON ");
        sb.append(onObject);
        sb.append(" FROM ");
        sb.append(name);
        setSql(sb.toString());
    }
}
