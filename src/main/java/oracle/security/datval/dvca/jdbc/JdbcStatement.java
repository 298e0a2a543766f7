/*
 * Wraps one JDBC connection and either a callable or a prepared statement, so callers can prepare
 * SQL, bind parameters, execute, and read results through a single object. The setters use the
 * prepared statement when one exists and otherwise the callable statement. The getters read the
 * current result set or the callable statement's out parameters. String and clob values are
 * converted between the connection's client and database encodings in the direction the data
 * travels, and a failed conversion leaves the text unchanged. The expected order is
 * prepareStatement or prepareCall, then the setters, then an execute method, then next and the
 * getters, and finally close.
 */
package oracle.security.datval.dvca.jdbc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

import oracle.security.datval.dvca.util.StringUtil;

/**
 * Helper class around the Jdbc Statements
 *
 *
 */

public class JdbcStatement implements Serializable
{
    /**
     * Exceptions which mean that the DB is down
     */
    private static final String DOWN_EXCEPTIONS =
        "CONNECT FAILED," +
        "LOST CONNECTION," +
        "CONNECTION REFUSED," +
        "COULD NOT ESTABLISH THE CONNECTION," +
        "INVALID SERVICE," +
        "SHUTDOWN OR STARTUP," +
        "SPECIFIED SQL SERVER NOT FOUND," +
        "CONNECTIONTRANSACT (GETOVERLAPPEDRESULT())";

    /**
     * Value for LOG_NAME
     */
    public static final String LOG_NAME = "jdbc-statement";

    private static final Date PK_START_DATE = new Date(1);

    /**
     * JdbcConnection used by this statemen to guarantee that the same connection is used.
     */
    private JdbcConnection connection_;

    /**
     * Callable statement if a call is used
     */
    private CallableStatement callStatement_;

    /**
     * Prepared Statement if a plain statement is used
     */
    private PreparedStatement statement_;

    /**
     * ResultSet to process the result of the prepared Statement
     */
    private ResultSet resultSet_;

    /**
     * This SQLstring can be the result of the prepare of a callable statement
     */
    private String sqlString_;

    /**
     * Shared default instance.
     */
    private static JdbcStatement instance_ = new JdbcStatement();

    /**
     * Leaves the connection unset, so the prepare methods and every string, clob or encoding-aware
     * setter, which all reach the connection through getJdbcConnection(), need an instance built
     * with the connection-taking constructor.
     */
    public JdbcStatement()
    {
    }

    /**
     * There should be very few uses of this instance.
     */
    public static JdbcStatement getInstance()
    {
        // Returns the one static instance created when the class loads; it has no connection, and
        // its statement and result-set fields are shared by every caller that uses it.
        return instance_;
    }

    /**
     * Some classes really need the connection linked to the statements
     */
    public JdbcStatement(JdbcConnection connection)
    {
      // Stored as given; the prepare methods take the raw connection from it and the encoding
      // conversions read both encodings from it on every call.
      this.connection_ =connection;
    }

    /**
     * @return the connection used by this statement
     */
    public JdbcConnection getJdbcConnection()
    {
        return this.connection_;
    }

    /**
     * default implementation to make easier to log.
     */
    private void log(String log)
    {
        // Writes to standard error whatever isLogOn returns.
        System.err.println("JDBCStatement:"+log);
    }

    /**
     * default implementation to make easier to log.
     */
    private void log(String log, Exception ex)
    {
        // Only the exception's message is printed, not its stack trace; a null message prints as
        // the text null.
        System.err.println("JDBCStatement::"+log+":"+ex.getMessage());
    }

    /**
     * @return always false
     */
    public boolean isLogOn()
    {
        // Neither log method consults this flag.
        return false;
    }

///////////////////// get return/out parameters from stored procedures ////////////////////

    public String getOutString(int idx) throws java.sql.SQLException
    {
        // Reads out parameter idx of the callable statement, so prepareCall, registerOutParameter
        // for idx and execute must already have run; a SQL NULL comes back as null straight from
        // the driver.
        return this.callStatement_.getString(idx);
    }

    public Boolean getOutBoolean(int idx) throws java.sql.SQLException
    {
        // getBoolean yields false for SQL NULL, so wasNull must be checked right after the read to
        // tell a stored false from a missing value.
        boolean tmp = this.callStatement_.getBoolean(idx);
        if (this.callStatement_.wasNull()) return null;
        return new Boolean(tmp);
    }

    public Long getOutLong(int idx) throws java.sql.SQLException
    {
        // A SQL NULL reads as 0 here, and wasNull separates it from a stored zero.
        long tmp = this.callStatement_.getLong(idx);
        if (this.callStatement_.wasNull()) return null;
        return new Long(tmp);
    }

    public Date getOutDate(int idx) throws java.sql.SQLException
    {
        // Copies the milliseconds of the Timestamp into a plain java.util.Date; the wasNull check
        // comes before date.getTime(), since the Timestamp is null for SQL NULL.
        java.sql.Timestamp date = this.callStatement_.getTimestamp(idx);
        if (this.callStatement_.wasNull()) return null;
        return new Date(date.getTime());
    }

    //////////////////////////////// get Values from results set ////////////////////////////////////

    /**
     * computes a null number if it is null (using number based types)
     */
    public Integer getInteger(String columnName)throws java.sql.SQLException
    {
        // getInt returns 0 for SQL NULL. Example: a NULL column reads 0 with wasNull true and
        // yields null, while a stored 0 reads 0 with wasNull false and yields Integer 0.
        int tmp = this.resultSet_.getInt(columnName);
        if (this.resultSet_.wasNull()) return null;
        return new Integer(tmp);
    }

    /**
     * computes a null number if it is null (using number based types)
     */
    public Integer getInteger(int columnIndex)throws java.sql.SQLException
    {
        // Same null handling as the name-based overload, but the column is addressed by its
        // 1-based position.
        int tmp = this.resultSet_.getInt(columnIndex);
        if (this.resultSet_.wasNull()) return null;
        return new Integer(tmp);
    }

    /**
     * computes a null number if it is null (using number based types)
     */
    public Long getLong(String columnName)throws java.sql.SQLException
    {
        // Same wasNull pattern: a stored 0 and a SQL NULL both read as 0 until wasNull is asked.
        long tmp = this.resultSet_.getLong(columnName);
        if (this.resultSet_.wasNull()) return null;
        return new Long(tmp);
    }

    /**
     * computes a null number if it is null (using number based types)
     */
    public Long getLong(int columnIndex)throws java.sql.SQLException
    {
        long tmp = this.resultSet_.getLong(columnIndex);
        if (this.resultSet_.wasNull()) return null;
        return new Long(tmp);
    }

    /**
     * computes a null number if it is null (using number based types)
     */
    public Double getDouble(String columnName)throws java.sql.SQLException
    {
        // getDouble reads SQL NULL as 0.0, so wasNull is the only way to tell it from a stored
        // zero.
        double tmp = this.resultSet_.getDouble(columnName);
        if (this.resultSet_.wasNull()) return null;
        return new Double(tmp);
    }

    /**
     * computes a null number if it is null (using number based types)
     */
    public Double getDouble(int columnIndex)throws java.sql.SQLException
    {
        double tmp = this.resultSet_.getDouble(columnIndex);
        if (this.resultSet_.wasNull()) return null;
        return new Double(tmp);
    }

    /**
     * computes a null number if it is null (using number based types)
     */
    public Double getDecimal(int columnIndex)throws java.sql.SQLException
    {
        // The BigDecimal is null for SQL NULL, and the wasNull check keeps doubleValue from being
        // called on it. Converting to Double can lose digits: 12345678901234567890.12 becomes
        // about 1.2345678901234567E19.
        BigDecimal tmp = this.resultSet_.getBigDecimal(columnIndex);
        if (this.resultSet_.wasNull()) return null;
        return new Double(tmp.doubleValue());
    }

    /**
     * computes a null date if it is null.
     */
    public Date getDate(String columnName)throws java.sql.SQLException
    {
        // Reads through getTimestamp, not getDate, so the time of day is kept down to the
        // millisecond.
        java.sql.Timestamp date = this.resultSet_.getTimestamp(columnName);
        if (this.resultSet_.wasNull()) return null;
        return new Date (date.getTime());
    }

    /**
     * computes a null date if it is null.
     */
    public Date getDate(int columnIndex)throws java.sql.SQLException
    {
        java.sql.Timestamp date = this.resultSet_.getTimestamp(columnIndex);
        if (this.resultSet_.wasNull()) return null;
        return new Date (date.getTime());
    }

    /**
     * Converts the string between encodings; returns it unchanged if the conversion fails.
     */
    public String getLocalizedString(String str, String oracleCharset, String javaEnc)
    {
      try
      {
          // Any exception from the conversion, checked or runtime, is caught below, so this method
          // itself never throws.
          return StringUtil.getInstance().convert(str, oracleCharset, javaEnc);
      }
      catch (Exception ex)
      {
          // After logging, the input is returned unconverted, so callers cannot tell a failed
          // conversion from one that changed nothing.
          log("getLocalizedString(exception) from="+oracleCharset+",to="+javaEnc,ex);
      }
      return str;
    }

    /**
     * Reads a string column, converted from the database to the client encoding.
     */
    public String getString(String columnName) throws java.sql.SQLException
    {
      // Reading goes from the database encoding to the client encoding; the setters convert in the
      // reverse order.
      return getLocalizedString(this.resultSet_.getString(columnName),
                                getJdbcConnection().getDatabaseEncoding(),
                                getJdbcConnection().getClientEncoding()
                              );
    }

    /**
     * Reads a string column, converted from the database to the client encoding.
     */
    public String getString(int columnIndex) throws java.sql.SQLException
    {
      return getLocalizedString(this.resultSet_.getString(columnIndex),
                                getJdbcConnection().getDatabaseEncoding(),
                                getJdbcConnection().getClientEncoding()
                              );
    }

    /**
     * Reads a clob column as a string, converted from the database to the client encoding.
     */
    public String getClob(String columnName) throws java.sql.SQLException
    {
      // An empty clob reaches the caller as null, because getPrivateClob maps an empty string to
      // null.
      return getLocalizedString(getPrivateClob(columnName),
                                getJdbcConnection().getDatabaseEncoding(),
                                getJdbcConnection().getClientEncoding()
                              );
    }

    /**
     * Reads a clob column as a string, converted from the database to the client encoding.
     */
    public String getClob(int columnIndex) throws java.sql.SQLException
    {
      return getLocalizedString(getPrivateClob(columnIndex),
                                getJdbcConnection().getDatabaseEncoding(),
                                getJdbcConnection().getClientEncoding()
                              );
    }

    /**
     * Reads a clob column through its ascii stream; empty values are returned as null.
     */
    private String getPrivateClob(String columnName) throws java.sql.SQLException
    {
        try
        {
            // The ascii stream is turned into text by readStringFromStream, which decodes with the
            // platform default charset.
            java.io.InputStream input = this.resultSet_.getAsciiStream(columnName);
            if (this.resultSet_.wasNull()) return null;
            String res = readStringFromStream(input);
            if (res == null) return null;
            // Example: a clob holding an empty string skips this return and falls through to
            // return null, so empty and NULL clobs look the same.
            if (!res.equals(""))
            {
                return res;
            }
        }
        catch (IOException e)
        {
            log("getClob(exception):"+columnName,e);
            // The IOException is wrapped as a new SQLException that carries only its toString
            // text, so callers only have to handle SQLException.
            throw new java.sql.SQLException(e.toString());
        }
        return null;
    }

    /**
     * Reads a clob column through its ascii stream; empty values are returned as null.
     */
    private String getPrivateClob(int columnIndex) throws java.sql.SQLException
    {
        try
        {
            // Same flow as the name-based overload: a NULL column and an empty read both end as
            // null.
            java.io.InputStream input = this.resultSet_.getAsciiStream(columnIndex);
            if (this.resultSet_.wasNull()) return null;
            String res = readStringFromStream(input);
            if (res == null) return null;
            if (!res.equals(""))
            {
                return res;
            }
        }
        catch (IOException e)
        {
            log("getClob(exception):"+columnIndex,e);
            throw new java.sql.SQLException(e.toString());
        }
        return null;
    }

    /**
     * Reads a blob column as bytes.
     */
    public byte[] getBlob(String columnName) throws java.sql.SQLException
    {
        try
        {
            // The binary stream is read fully into memory; unlike clobs, an empty blob is returned
            // as a zero-length array, not null.
            java.io.InputStream input = this.resultSet_.getBinaryStream(columnName);
            if (this.resultSet_.wasNull()) return null;
            return readBytesFromStream(input);
        }
        catch (Exception e)
        {
            // Catches every exception, including SQLExceptions from the driver, and rethrows a new
            // SQLException that carries only the original's toString text.
            throw new java.sql.SQLException(e.toString());
        }
    }

    /**
     * Reads a blob column as bytes.
     */
    public byte[] getBlob(int columnIndex) throws java.sql.SQLException
    {
        try
        {
            java.io.InputStream input = this.resultSet_.getBinaryStream(columnIndex);
            if (this.resultSet_.wasNull()) return null;
            return readBytesFromStream(input);
        }
        catch (Exception e)
        {
            throw new java.sql.SQLException(e.toString());
        }
    }

//////////////////////////////////////   SET values on database to save ////////////////////////////////

    public void setValue(int index, String value) throws java.sql.SQLException
    {
        // A prepared statement takes precedence: the callable statement is used only while no
        // prepared statement has been prepared on this instance.
        if (this.statement_ == null)
        {
            if (value == null)
            {
                // Null is bound as a VARCHAR-typed SQL NULL rather than passed to setString.
                this.callStatement_.setNull(index, java.sql.Types.VARCHAR);
            }
            else
            {
                // Writing converts from the client encoding to the database encoding, the reverse
                // of the string getters.
                this.callStatement_.setString(index,
                                              getLocalizedString(value, getJdbcConnection().getClientEncoding(),
                                                                 getJdbcConnection().getDatabaseEncoding())
                                             );
            }
        }
        else
        {
            if (value == null)
            {
                this.statement_.setNull(index, java.sql.Types.VARCHAR);
            }
            else
            this.statement_.setString(index,
                                    getLocalizedString(value, getJdbcConnection().getClientEncoding(),
                                                        getJdbcConnection().getDatabaseEncoding())
                                    );
        }
    }

    /**
     * Binds the date as a Timestamp, keeping its milliseconds; null becomes a TIMESTAMP-typed SQL
     * NULL on whichever statement is active.
     */
    public void setValue(int index, Date value) throws java.sql.SQLException
    {
        if (this.statement_ == null)
        {
            if (value == null)
            {
                this.callStatement_.setNull(index, java.sql.Types.TIMESTAMP);
            }
            else
            this.callStatement_.setTimestamp(index, new java.sql.Timestamp(value.getTime()));
        }
        else
        {
            if (value == null)
            {
                this.statement_.setNull(index, java.sql.Types.TIMESTAMP);
            }
            else
            this.statement_.setTimestamp(index, new java.sql.Timestamp(value.getTime()));
        }
    }

    /**
     * A Double goes in with setDouble, and null becomes a DOUBLE-typed SQL NULL.
     */
    public void setValue(int index, Double value) throws java.sql.SQLException
    {
        if (this.statement_ == null)
          {
            if (value == null)
          {
              this.callStatement_.setNull(index, java.sql.Types.DOUBLE);
          }
          else
            this.callStatement_.setDouble(index, value.doubleValue());
        }
        else
        {
            if (value == null)
            {
                this.statement_.setNull(index, java.sql.Types.DOUBLE);
            }
            else
            this.statement_.setDouble(index, value.doubleValue());
        }
    }

    /**
     * An Integer goes in with setInt, and null becomes an INTEGER-typed SQL NULL.
     */
    public void setValue(int index, Integer value) throws java.sql.SQLException
    {
        if (this.statement_ == null)
          {
            if (value == null)
          {
              this.callStatement_.setNull(index, java.sql.Types.INTEGER);
          }
          else
            this.callStatement_.setInt(index, value.intValue());
        }
        else
        {
            if (value == null)
            {
                this.statement_.setNull(index, java.sql.Types.INTEGER);
            }
            else
            this.statement_.setInt(index, value.intValue());
        }
    }

    /**
     * A primitive int cannot be null, so only the routing between the two statements remains.
     */
    public void setValue(int index, int value) throws java.sql.SQLException
    {
        if (this.statement_ == null)
            this.callStatement_.setInt(index, value);
        else
            this.statement_.setInt(index, value);
    }

    /**
     * A Long goes in as BIGINT, and null becomes a BIGINT-typed SQL NULL.
     */
    public void setValue(int index, Long value) throws java.sql.SQLException
    {
        if (this.statement_ == null)
          {
            if (value == null)
          {
              this.callStatement_.setNull(index, java.sql.Types.BIGINT);
          }
          else
            this.callStatement_.setLong(index, value.longValue());
        }
        else
        {
            if (value == null)
            {
                this.statement_.setNull(index, java.sql.Types.BIGINT);
            }
            else
            this.statement_.setLong(index, value.longValue());
        }
    }

    /**
     * The primitive long overload has no null case and goes straight to setLong on the active
     * statement.
     */
    public void setValue(int index, long value) throws java.sql.SQLException
    {
        if (this.statement_ == null)
            this.callStatement_.setLong(index, value);
        else
            this.statement_.setLong(index, value);
    }

    /**
     * Clob text is first converted to the database encoding, then turned into bytes with the
     * platform default charset and sent as an ascii stream whose length is the byte count, not the
     * character count.
     */
    public void setClobValue(int index, String value) throws java.sql.SQLException
    {
        if (this.statement_ == null)
        {
            if (value == null)
          {
              this.callStatement_.setNull(index, java.sql.Types.LONGVARCHAR);
          }
          else
          {
            String localized = getLocalizedString(value, getJdbcConnection().getClientEncoding(),
                                                  getJdbcConnection().getDatabaseEncoding());
            // Example: with a UTF-8 default charset, "héllo" gives 6 bytes, so length 6 is passed
            // although the string has 5 characters.
            byte[] bytes = localized.getBytes();
            this.callStatement_.setAsciiStream(index,
                                               writeBytesToStream(bytes),
                                               bytes.length
                                              );
          }
        }
        else
        {
            if (value == null)
          {
              this.statement_.setNull(index, java.sql.Types.LONGVARCHAR);
          }
          else
          {
          String localized = getLocalizedString(value, getJdbcConnection().getClientEncoding(),
                                                getJdbcConnection().getDatabaseEncoding());
            // The prepared-statement branch does the same conversion and passes the same
            // byte-count length.
            byte[] bytes = localized.getBytes();
            this.statement_.setAsciiStream(index,
                                         writeBytesToStream(bytes),
                                         bytes.length
                                        );
            }
        }
    }

    /**
     * Blob bytes are bound unchanged with setBytes, with no encoding step; null becomes a
     * LONGVARBINARY-typed SQL NULL.
     */
    public void setBlobValue(int index, byte[] value) throws java.sql.SQLException
    {
        if (this.statement_ == null)
          {
            if (value == null)
          {
              this.callStatement_.setNull(index, java.sql.Types.LONGVARBINARY);
          }
          else
            this.callStatement_.setBytes(index, value);
        }
        else
        {
            if (value == null)
            {
              this.statement_.setNull(index, java.sql.Types.LONGVARBINARY);
            }
            else
              this.statement_.setBytes(index, value);
        }
    }

    /**
     * Encodes with the platform default charset; a null string gives a null stream.
     */
    public java.io.ByteArrayInputStream writeStringToStream(String str)
    {
        if (str == null) return null;
        return writeBytesToStream(str.getBytes());
    }

    public java.io.ByteArrayInputStream writeBytesToStream(byte array [])
    {
        if (array == null) return null;
        // ByteArrayInputStream reads the caller's array directly, so changing the array before the
        // driver consumes the stream changes what is sent.
        return new java.io.ByteArrayInputStream(array);
    }

    /**
     * Reads the whole stream in 128 KB chunks and returns it as a string.
     */
    public String readStringFromStream(java.io.InputStream inStr) throws java.io.IOException
    {
        // A null stream, as returned for SQL NULL, yields null rather than an empty string.
        if (inStr == null) return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int chunkSize;
        // Each read asks for up to 131072 bytes.
        int size = 128 * 1024;
        while (true)
        {
            // A new buffer is allocated on every pass, so a full buffer written below is never
            // overwritten afterwards.
            byte [] buffer = new byte[size];
            // read returns -1 only at end of stream; a short count may happen before the end, so
            // the loop keeps reading.
            chunkSize = inStr.read(buffer);
            if (chunkSize == -1)
            {
                break;
            }
            // Example: for a 1000-byte stream, the first read returns 1000, which is less than
            // 131072, so only those 1000 bytes are written; the next read returns -1 and ends the
            // loop.
            if (chunkSize < size)
            {
                os.write(buffer, 0, chunkSize);
                continue;
            }
            os.write(buffer);
        }
        // The collected bytes are decoded with the platform default charset.
        return os.toString();
    }

    /**
     * Reads the whole stream in 128 KB chunks and returns its bytes.
     */
    public byte[] readBytesFromStream(java.io.InputStream inStr) throws java.io.IOException
    {
        if (inStr == null) return null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int chunkSize;
        int size = 128 * 1024;
        while (true)
        {
            byte [] buffer = new byte[size];
            // Same chunked loop as readStringFromStream; it ends only when read reports -1.
            chunkSize = inStr.read(buffer);
            if (chunkSize == -1) break;
            if (chunkSize < size)
            {
                os.write(buffer, 0, chunkSize);
                continue;
            }
            os.write(buffer);
        }
        // Returns the bytes with no charset decoding, as the blob getters need.
        return os.toByteArray();
    }

//////////////////////////////////////////////// OBJECT MANIPULATION

    /**
     * sets null values.
     */
    private void setIndexNull(int index, Object instance) throws java.sql.SQLException
    {
      // VARCHAR is the fallback: a type not listed below is logged and still bound as a
      // VARCHAR-typed null on the prepared statement.
      int type = java.sql.Types.VARCHAR;
      if (instance instanceof String)
      {
        type = java.sql.Types.VARCHAR;
      }
      else
      if (instance instanceof Long)
      {
        type = java.sql.Types.BIGINT;
      }
      else
      if (instance instanceof Date)
      {
        type = java.sql.Types.TIMESTAMP;
      }
      else
      if (instance instanceof Double)
      {
        type = java.sql.Types.DOUBLE;
      }
      else
      if (instance instanceof Integer)
      {
        type = java.sql.Types.INTEGER;
      }
      else
      {
        log("setStatementIndexNull():unhandled data type="+instance.getClass().getName());
      }
      this.statement_.setNull(index,type);
    }

    //////////////////////////////  INTERNAL MECHANISMS FOR PERSISTENCE ///////////////
    //Persistence level


    /**
     * @param dynamicQuery the dynamic query
     */
    public void findObjects(SelectQuery dynamicQuery) throws java.sql.SQLException
    {
        //start and count of the query are not used here
        this.prepareStatement(dynamicQuery.getSQL());
        // Binds the query's parameters to positions 1 to n in list order, so the SQL's
        // placeholders must match them in count and order.
        this.setDynamicWhereValues(dynamicQuery.getReplaceWhereParams());
        // The result set is kept in resultSet_, where next and the getters read it.
        this.executeQuery();
    }

    private void replaceStatementValue(Object instance, int replaceIndex)
        throws java.sql.SQLException
    {
        // Dispatches on the runtime type of the value; the order of the checks does not matter
        // because these types do not extend each other.
        if (instance instanceof String)
        {
            String value = (String) instance;
            // Strings are converted to the database encoding, just like setValue(int, String).
            this.statement_.setString(replaceIndex,
                                      getLocalizedString(value,getJdbcConnection().getClientEncoding(),
                                                         getJdbcConnection().getDatabaseEncoding()));
        }
        else if (instance instanceof Long)
        {
            Long value = (Long) instance;
            this.statement_.setLong(replaceIndex,value.longValue());
        }
        else if (instance instanceof Date)
        {
            Date value = (Date) instance;
            this.statement_.setTimestamp(replaceIndex,new java.sql.Timestamp(value.getTime()));
        }
        else if (instance instanceof Double)
        {
            Double value = (Double) instance;
            this.statement_.setDouble(replaceIndex,value.doubleValue());
        }
        else if (instance instanceof Integer)
        {
            Integer value = (Integer) instance;
            this.statement_.setInt(replaceIndex,value.intValue());
        }
        else
        {
          // Any other type is logged and then bound as its toString text with the same encoding
          // conversion; for example, Boolean true is bound as the string "true".
          log("replaceStatementValue():unhandled data type="+instance.getClass().getName());
          String value = instance.toString();
          this.statement_.setString(replaceIndex,
                                    getLocalizedString(value,getJdbcConnection().getClientEncoding(),
                                    getJdbcConnection().getDatabaseEncoding()));
        }
    }

    /**
     * Binds the values in order, starting at parameter index 1.
     */
    public void setDynamicWhereValues(Collection values) throws java.sql.SQLException
    {
        // A null or empty collection binds nothing and leaves the statement's parameters as they
        // are.
        if (values == null || values.size() <= 0) return;
        // The counter starts at 0 and is incremented before each bind, so the first value goes to
        // index 1, because JDBC parameters are 1-based.
        int replaceIndex = 0;
        for (java.util.Iterator iter = values.iterator();iter.hasNext();)
        {
            Object instance = iter.next();
            replaceIndex++;
            replaceStatementValue(instance,replaceIndex);
        }
    }

    private void closeStatement()
    {
        try
        {
            // Each statement is closed in its own try, so a failure closing the callable statement
            // is logged and does not stop the prepared one from closing.
            if (this.callStatement_ != null)
                this.callStatement_.close();
        }
        catch (SQLException e)
        {
            log("closeStatement(exception,callable):",e);
        }
        try
        {
            if (this.statement_ != null)
                this.statement_.close();
        }
        catch (SQLException e)
        {
            log("closeStatement(exception,prepared):",e);
        }
    }

    private void closeResultSet()
    {
        try
        {
            // The field keeps its reference after closing, so a later getter call on this object
            // reaches a closed result set.
            if (this.resultSet_ != null) this.resultSet_.close();
        }
        catch (SQLException e)
        {
            log("closeResultSet(exception):",e);
        }
    }

    /**
     * default close
     */
    public void close()
    {
        // The result set is closed before the statement that produced it.
        closeResultSet();
        closeStatement();
    }

    /**
     * Prepares a callable statement.
     */
    public void prepareCall(String sql) throws java.sql.SQLException
    {
        // Only the callable statement is replaced; an existing prepared statement stays in place
        // and still wins the routing in the setters.
        this.sqlString_ = sql;
        this.callStatement_ = this.getJdbcConnection().getConnection().prepareCall(this.sqlString_);
    }

    public void registerOutParameter(int index, int type) throws java.sql.SQLException
    {
      // type is a java.sql.Types constant; each out parameter read later with getOut* must be
      // registered before execute.
      this.callStatement_.registerOutParameter(index,type);
    }

    /**
     * Prepares a statement that is not an update statement.
     */
    public void prepareStatement(String sql) throws java.sql.SQLException
    {
      // The update flag is false, so executeUpdate returns the driver's row count unchanged.
      prepareStatement(sql,false);
    }


    /**
     * Set by prepareStatement and read only by executeUpdate.
     */
    private boolean updateStatement_ = false;

    /**
     * Prepares a statement.
     *
     * @param update whether this is an update statement or not.
     */
    public void prepareStatement(String sql,boolean update) throws java.sql.SQLException
    {
        this.sqlString_ = sql;
        // Replaces any earlier prepared statement reference held by this object.
        this.statement_ = this.getJdbcConnection().getConnection().prepareStatement(this.sqlString_);
        // The flag is reset on every prepare, so it always describes the statement prepared most
        // recently.
        updateStatement_ = update;
    }

    public boolean executeStatement() throws java.sql.SQLException
    {
        // Returns true when the first result is a result set; that result set is not stored in
        // resultSet_, so the getters do not see it.
        return this.statement_.execute();
    }

    /**
     * For update statements a count of 0 is reported as 1.
     */
    public int executeUpdate() throws java.sql.SQLException
    {
        // Example: an UPDATE that matches no rows returns 0 here; if it was prepared with
        // update=true, the method reports 1, otherwise 0.
        int ret = this.statement_.executeUpdate();
        if (updateStatement_ && (ret == 0))
          ret = 1;
        return ret;
    }

    /**
     * Executes the callable statement.
     *
     * @return always true
     */
    public boolean execute() throws java.sql.SQLException
    {
        // The driver's return value is ignored, since it only says whether the first result is a
        // result set; out parameters are read afterwards with getOut*.
        this.callStatement_.execute();
        return true;
    }

    public void executeQuery() throws java.sql.SQLException
    {
        // Replaces resultSet_ with the new result set; the getters, next and relative all read
        // whichever result set was stored last.
        this.resultSet_ = this.statement_.executeQuery();
    }

    public int getColumnCount() throws java.sql.SQLException
    {
        // Reads the column count from the result set metadata, so executeQuery must have run
        // first.
        return this.resultSet_.getMetaData().getColumnCount();
    }

    public boolean next() throws java.sql.SQLException
    {
        // The cursor starts before the first row, so next must return true before any column
        // getter is called.
        return this.resultSet_.next();
    }

    public boolean relative(int rows) throws java.sql.SQLException
    {
        // Moves the cursor forward for positive rows and back for negative rows; it returns false
        // when the cursor ends up outside the rows.
        return this.resultSet_.relative(rows);
    }
}
