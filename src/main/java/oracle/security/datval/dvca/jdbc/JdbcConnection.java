package oracle.security.datval.dvca.jdbc;

import java.io.File;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Wraps a JDBC connection with auto-commit off and read-committed isolation.
 */
public class JdbcConnection
	implements Serializable
{
	public static final String LOG_NAME = "jdbc-connection";

	/** variable connection_ */
	private Connection connection_;

	/** variable vendorCode_ */
	private int vendorCode_;

	/** variable accountId_ */
	private String accountId_;

	/** variable clientEncoding_ */
	private String clientEncoding_;

	/** variable databaseEncoding_ */
	private String databaseEncoding_;

	/**
	 * The driver is loaded by class name, so the Oracle JDBC jar only has to be present at run
	 * time.
	 */
	private static final String ORA_DRIVER = "oracle.jdbc.driver.OracleDriver";

	private static final String BEQ1 = "(DESCRIPTION=(ADDRESS=(PROTOCOL=beq)(PROGRAM=";

	/**
	 * The program path uses the local separator, giving <oracle home>/bin/oracle on Unix-like
	 * hosts.
	 */
	private static final String BEQ2 = File.separator + "bin" + File.separator + "oracle" + ")(ARGV0=oracle";

	private static final String BEQ3 = ")(ARGS='(DESCRIPTION=(LOCAL=YES)(ADDRESS=(PROTOCOL=beq)))'))(CONNECT_DATA=(SID=";

	private static final String BEQ4 = ")))";

	/**
	 * Constructor for JdbcConnection.
	 */
	public JdbcConnection()
	{
		super();
	}


	public JdbcConnection(String jdbcUrl)
					throws ClassNotFoundException, SQLException
	{
		this(ORA_DRIVER, jdbcUrl);
	}


	/**
	 * The SID appears twice, once after ARGV0=oracle and once in CONNECT_DATA. Home /u01/db with
	 * SID ORCL gives
	 * ...(PROGRAM=/u01/db/bin/oracle)(ARGV0=oracleORCL)...(CONNECT_DATA=(SID=ORCL))). The oci
	 * prefix requires the OCI driver and its native libraries.
	 */
	public static String getBequethUrl(String oracleHome, String sid)
	{
		StringBuffer buff = new StringBuffer("jdbc:oracle:oci:@");
		buff.append(BEQ1).append(oracleHome).append(BEQ2).append(sid).append(BEQ3).append(sid).append(BEQ4);
		return buff.toString(); 
	}

	/**
	 * Constructor for JdbcConnection.
	 * @param driverClass
	 * @param jdbcUrl
	 */
	public JdbcConnection(String driverClass, String jdbcUrl)
					throws ClassNotFoundException, SQLException
	{
		// Loading the class registers the driver with DriverManager before the URL is resolved.
		Class.forName(driverClass);
		Connection conn = DriverManager.getConnection(jdbcUrl);

		// Auto-commit is off, so work done here is committed only when a caller calls commit().
		conn.setAutoCommit(false);
		conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
		this.setConnection(conn);
	}


	/**
	 * Constructor for JdbcConnection.
	 * @param driverClass
	 * @param jdbcUrl
	 * @param user
	 * @param password
	 */
	public JdbcConnection(String driverClass, String jdbcUrl, String user, String password)
					throws ClassNotFoundException, SQLException
	{
		Class.forName(driverClass);
		Connection conn = DriverManager.getConnection(jdbcUrl, user, password);

		conn.setAutoCommit(false);
		conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
		this.setConnection(conn);
	}


	/**
	 * Constructor for JdbcConnection.
	 */
	public JdbcConnection(String jdbcUrl, String user, String password)
					throws ClassNotFoundException, SQLException
	{
		this(ORA_DRIVER, jdbcUrl, user, password);
	}


	/**
	 * Constructor for JdbcConnection.
	 * @param jdbcUrl
	 * @param connectionProperties
	 */
	public JdbcConnection(String jdbcUrl, Properties connectionProperties)
					throws ClassNotFoundException, SQLException
	{
		Class.forName(ORA_DRIVER);
		Connection conn = DriverManager.getConnection(jdbcUrl, connectionProperties);

		conn.setAutoCommit(false);
		conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
		this.setConnection(conn);
	}


	/**
	 * Constructor for JdbcConnection.
	 */
	public JdbcConnection(Connection conn)
	{
		super();
		this.setConnection(conn);
	}


	/**
	 * Constructor for JdbcConnection.
	 * @param conn
	 * @param vendorCode
	 */
	public JdbcConnection(Connection conn, int vendorCode)
	{
		this.setConnection(conn);
		this.setVendorCode(vendorCode);
	}


	/**
	 * Constructor for JdbcConnection.
	 * @param conn
	 * @param vendorCode
	 * @param accountId
	 */
	public JdbcConnection(Connection conn, int vendorCode, String accountId)
	{
		this.setConnection(conn);
		this.setVendorCode(vendorCode);
		this.setAccountId(accountId);
	}


	/**
	 * Returns the connection.
	 * @return Connection
	 */
	public Connection getConnection()
	{
		return connection_;
	}


	/**
	 * Sets the connection.
	 * @param connection The connection to set
	 */
	public void setConnection(Connection connection)
	{
		connection_ = connection;
	}


	/**
	 * Returns the vendor code.
	 * @return int
	 */
	public int getVendorCode()
	{
		return vendorCode_;
	}


	/**
	 * Sets the vendor code.
	 * @param vendorCode The vendor code to set.
	 */
	public void setVendorCode(int vendorCode)
	{
		vendorCode_ = vendorCode;
	}


	/**
	 * Returns the accountId.
	 * @return String
	 */
	public String getAccountId()
	{
		return accountId_;
	}


	/**
	 * Sets the accountId.
	 * @param accountId The accountId to set
	 */
	public void setAccountId(String accountId)
	{
		accountId_ = accountId;
	}


	/**
	 * Returns the clientEncoding.
	 * @return String
	 */
	public String getClientEncoding()
	{
		return clientEncoding_;
	}


	/**
	 * Sets the clientEncoding.
	 * @param clientEncoding The clientEncoding to set
	 */
	public void setClientEncoding(String clientEncoding)
	{
		clientEncoding_ = clientEncoding;
	}


	/**
	 * Returns the databaseEncoding.
	 * @return String
	 */
	public String getDatabaseEncoding()
	{
		return databaseEncoding_;
	}


	/**
	 * Sets the databaseEncoding.
	 * @param databaseEncoding The databaseEncoding to set
	 */
	public void setDatabaseEncoding(String databaseEncoding)
	{
		databaseEncoding_ = databaseEncoding;
	}


	/**
	 * With no connection this does nothing. A SQLException is printed and then rethrown.
	 */
	public void commit()
					throws SQLException
	{
		try
		{
			if (connection_ != null)
			{
				connection_.commit();
			}
		}

		catch (SQLException e)
		{
			System.err.println("commit(exception)" + e.getMessage());
			throw e;
		}
	}


	/**
	 * A failed rollback is printed and swallowed, so callers cannot detect it.
	 */
	public void rollback()
	{
		try
		{
			if (connection_ != null)
			{
				connection_.rollback();
			}
		}

		catch (SQLException e)
		{
			System.err.println("rollback(exception)" + e.getMessage());
		}
	}


	/**
	 * Close failures are printed and swallowed. connection_ is not cleared, so a second call
	 * closes the same connection again.
	 */
	public void close()
	{
		try
		{
			if (connection_ != null)
			{
				connection_.close();
			}
		}

		catch (SQLException e)
		{
			System.err.println("close(exception)" + e.getMessage());
		}
	}


	/**
	 * Connects through a bequeath URL built from oracle home and SID, then closes.
	 */
	public static void main(String[] args)
					throws Exception
	{
		// Arguments are oracle home, SID, user and password, in that order.
		String url = getBequethUrl(args[0], args[1]);
		JdbcConnection jc = new JdbcConnection(url, args[2], args[3]);
		System.err.println("connected");
		jc.close();
	}

}
