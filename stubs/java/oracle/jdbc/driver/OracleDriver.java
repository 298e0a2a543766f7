/*
 * Stand-in for Oracle's JDBC driver and the database behind it, which this
 * project can't ship. It takes the URLs that begin with "jdbc:oracle:",
 * refuses a login whose user or password is empty, keeps no tables, and
 * prints each statement that it is asked to run on standard output:
 *   [oracle stand-in] connect USER to URL [as sysdba]
 *   [oracle stand-in] USER: SQL [bound values]
 * Updates count 0 rows and queries answer no rows.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Logger;

public class OracleDriver implements Driver
{
    private static final String PREFIX = "[oracle stand-in] ";

    static
    {
        try
        {
            DriverManager.registerDriver(new OracleDriver());
        }
        catch (SQLException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
        {
            return null;
        }

        String user = info.getProperty("user");
        String password = info.getProperty("password");

        if (user == null || user.isEmpty() || password == null || password.isEmpty())
        {
            throw new SQLException("invalid username/password; logon denied");
        }

        boolean sysdba = "sysdba".equalsIgnoreCase(info.getProperty("internal_logon"));
        System.out.println(PREFIX + "connect " + user + " to " + url + (sysdba ? " as sysdba" : ""));

        return (Connection) proxy(Connection.class, (method, args) ->
        {
            switch (method.getName())
            {
                case "prepareStatement":
                case "prepareCall":
                    return statement(user, (String) args[0]);
                case "commit":
                case "rollback":
                case "close":
                case "setAutoCommit":
                case "setTransactionIsolation":
                    return null;
                default:
                    // Any other Connection call, such as createStatement or getMetaData, throws
                    // SQLFeatureNotSupportedException in this stub, whereas Oracle's driver
                    // supports those calls.
                    throw new SQLFeatureNotSupportedException(method.getName());
            }
        });
    }

    private static Object statement(String user, String sql)
    {
        Map<Integer, Object> values = new TreeMap<>();

        return proxy(CallableStatement.class, (method, args) ->
        {
            String name = method.getName();

            // Each setter that takes an index only records its value by position.
            // registerOutParameter and the get methods fall to the default case and throw, unlike
            // Oracle's CallableStatement, which returns output parameters.
            if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer)
            {
                values.put((Integer) args[0], name.equals("setNull") ? null : args[1]);
                return null;
            }

            switch (name)
            {
                case "execute":
                case "executeUpdate":
                case "executeQuery":
                    System.out.println(PREFIX + user + ": " + sql + (values.isEmpty() ? "" : " " + values.values()));
                    if (name.equals("execute"))
                    {
                        return false;
                    }
                    return name.equals("executeUpdate") ? (Object) 0 : emptyResultSet();
                case "close":
                    return null;
                default:
                    throw new SQLFeatureNotSupportedException(name);
            }
        });
    }

    private static Object emptyResultSet()
    {
        return proxy(ResultSet.class, (method, args) ->
        {
            switch (method.getName())
            {
                case "next":
                    return false;
                case "close":
                    return null;
                default:
                    throw new SQLFeatureNotSupportedException(method.getName());
            }
        });
    }

    private interface Handler
    {
        Object answer(Method method, Object[] args) throws Throwable;
    }

    private static Object proxy(Class<?> type, Handler handler)
    {
        InvocationHandler invocation = (proxy, method, args) ->
        {
            if (method.getDeclaringClass() == Object.class)
            {
                return method.getName().equals("equals") ? (Object) (proxy == args[0])
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy)
                        : type.getSimpleName() + " stand-in";
            }
            return handler.answer(method, args);
        };
        return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] { type }, invocation);
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith("jdbc:oracle:");
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 1;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException("getParentLogger");
    }
}
