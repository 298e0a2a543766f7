/*
 * Runs three PL/SQL blocks in order on a caller-supplied connection. The first recompiles invalid
 * objects. The second re-enables function-based indexes recorded in a SYS table and then drops
 * that table. The third validates registered components. A progress marker is printed to the
 * session before each block, so the last marker shown identifies the step that failed.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.jdbc.JdbcStatement;

public class RecompileSchemasTask extends BaseTask {
    /**
     * Statements to recompile schemas.
     *
     * Step1: recompile invalid objects
     */
    private final static String SQL_STEP1 =
        "DECLARE " +
        " threads pls_integer := 0; " +
        "BEGIN utl_recomp.recomp_parallel(threads); END;";

    /**
     * Step2: re-enable the function-based indexes listed in
     * UTLIRP_ENABLED_FUNC_INDEXES, then drop that table
     */
    private final static String SQL_STEP2 =
        "DECLARE   " +
        "TYPE tab_char IS TABLE OF VARCHAR2(32767) INDEX BY BINARY_INTEGER;   " +
        "commands tab_char;   " +
        "table_exists number; " +
        "BEGIN   SELECT count(*) INTO table_exists FROM DBA_OBJECTS      " +
        "WHERE owner = 'SYS' and object_name = 'UTLIRP_ENABLED_FUNC_INDEXES' and            " +
        "object_type = 'TABLE';   " +
        "IF (table_exists > 0) THEN      " +
        "EXECUTE IMMEDIATE q'+         " +
        "SELECT 'ALTER INDEX \"' || u.name || '\".\"' || o.name || '\" ENABLE'            " +
        "FROM   utlirp_enabled_func_indexes e, ind$ i, obj$ o, user$ u            " +
        "WHERE  e.obj# = i.obj# AND i.obj# = o.obj# and o.owner# = u.user#              " +
        "AND bitand(i.flags, 1024) != 0+'      " +
        "BULK COLLECT INTO commands;      " +
        "IF (commands.count() > 0) THEN         " +
        "FOR i IN 1 .. commands.count() LOOP            " +
        "EXECUTE IMMEDIATE commands(i);         " +
        "END LOOP;      " +
        "END IF;      " +
        "EXECUTE IMMEDIATE 'DROP TABLE utlirp_enabled_func_indexes';   " +
        "END IF; " +
        "END;";

    /**
     * Step3: validate registered components
     */
    private final static String SQL_STEP3 =
        "BEGIN dbms_registry_sys.validate_components; END;";

    /**
     * Owned by the caller: executeTask never closes or commits it, and the no-argument constructor
     * leaves it null.
     */
    private JdbcConnection m_connection;

    /**
     * Constructor
     */
    public RecompileSchemasTask() {
    }

    /**
     * Constructor
     *
     * @param session  The DVCA session.
     * @param connection  The JDBC connection.
     */
    public RecompileSchemasTask(DvcaSession session,
            JdbcConnection connection) {
        super(session);
        m_connection = connection;
    }

    /**
     * Each step gets its own statement, closed and nulled before the next is created, so the
     * finally block only closes the statement of a step that threw.
     */
    protected void executeTask() throws Exception {
        JdbcStatement jStatement = null;
        try {
            getSession().out("RECOMPILE_SCHEMAS.1");
            jStatement = new JdbcStatement(m_connection);
            jStatement.prepareCall(SQL_STEP1);
            jStatement.execute();
            jStatement.close();
            jStatement = null;

            getSession().out("RECOMPILE_SCHEMAS.2");
            // Step 2 does nothing when SYS.UTLIRP_ENABLED_FUNC_INDEXES is absent. Otherwise it
            // builds one ALTER INDEX "owner"."name" ENABLE per matching row, runs each, then drops
            // the table, so a second run skips the work. The q'+...+' quoting keeps the inner
            // single quotes from needing doubling.
            jStatement = new JdbcStatement(m_connection);
            jStatement.prepareCall(SQL_STEP2);
            jStatement.execute();
            jStatement.close();
            jStatement = null;

            getSession().out("RECOMPILE_SCHEMAS.3");
            // Component validation runs last, after recompilation and index re-enabling.
            jStatement = new JdbcStatement(m_connection);
            jStatement.prepareCall(SQL_STEP3);
            jStatement.execute();
            jStatement.close();
            jStatement = null;

        } catch (Exception e) {
            throw e;
        } finally {
            if (jStatement != null) {
                jStatement.close();
            }
        }
    }
}
