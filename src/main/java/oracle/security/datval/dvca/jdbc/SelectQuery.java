package oracle.security.datval.dvca.jdbc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Used to represent a query that when used against the database will return a Selection
 * of records. Those records may be shown, placed on a list, allow the user to do paging, etc.
 *
 *
 */


//dynamic sql is RISKY: I.E. sql injection... NOT FROM USER INPUT, BUT FROM CUT/PASTE

public class SelectQuery implements Serializable
{
    /**
     * this is used to be able to keep the parameters of the WHERE
     * which in theory should be very dynamic
     */
    private ArrayList replaceWhereParams_ = new ArrayList();

    //Used in case of paging views as JSP tag, servants, Thin clients...
    private int start_   = 0;
    /**
     * -1 means no count has been set. JdbcStatement.findObjects() reads neither start nor count.
     */
    private int count_ = -1;

    private StringBuffer sql_ = new StringBuffer();

    /**
     * Constructor for the SelectQuery object
     */
    public SelectQuery()
    {
    }

    /**
     * Constructor for the SelectQuery object
     *
     * @param initialSql the initial sql text
     */
    public SelectQuery(String initialSql)
    {
        this();
        // StringBuffer(String) throws NullPointerException on null, so initialSql must be
        // non-null.
        sql_ = new StringBuffer(initialSql);
    }

    /**
     * adds more sql
     *
     * @param sql the sql to append; null or empty is ignored
     */
    public void addSQL(String sql)
    {
        // No separator is inserted, so each fragment must carry its own spaces: "FROM t" followed
        // by "WHERE x=?" becomes "FROM tWHERE x=?".
        if (sql == null || sql.length() == 0)
        {
            return;
        }
        sql_.append(sql);
    }

    /**
     * Sets the the initial record for the list which will be displayed on clients (plain jsp, servant, thin clients, wml...)
     *
     * @param start The new start value
     */
    public void setStart(int start)
    {
        this.start_ = start;
    }

    /**
     * Gets the the initial record for the list which will be displayed on clients (plain jsp, servant, thin clients, wml...)
     *
     * @return The start value
     */
    public int getStart()
    {
        return start_;
    }

    /**
     * Sets the the max number of records to load. If count is 15, from start=200 ->215
     *
     * @param count The new count value
     */
    public void setCount(int count)
    {
        this.count_ = count;
    }

    /**
     * gets the the max number of records to load. If count is 15, from start=200 ->215
     *
     * @return The count value
     */
    public int getCount()
    {
        return count_;
    }

    /**
     * this is used to be able to keep the parameters of the WHERE which in theory should be very dynamic
     *
     * @param o the parameter value
     */
    public void addReplaceWhereParam(Object o)
    {
        // Parameters bind in insertion order to the ? markers. A null is accepted here, but
        // binding it later fails.
        this.replaceWhereParams_.add(o);
    }

    /**
     * this is used to be able to keep the parameters of the WHERE which in theory should be very dynamic
     *
     * @return The ReplaceWhereParams value
     */
    public Collection getReplaceWhereParams()
    {
        // The live list is returned, not a copy, so changes made through it change this query.
        return this.replaceWhereParams_;
    }

    /**
     * sets replaceWhereParams_
     *
     * @param params the parameters to use in this syntax.
     */
    public void setReplaceWhereParams(ArrayList params)
    {
        // The given list is kept, not copied, so later addReplaceWhereParam() calls also change
        // the caller's list. If params is null, addReplaceWhereParam() then throws, while binding
        // treats null as having no parameters.
        this.replaceWhereParams_ = params;
    }

    /**
     * accessor
     *
     * @return data from this class... may be for presentation use
     */
    public String getSQL()
    {
       return this.sql_.toString();
    }

    /**
     * Returns a description of the SelectQuery in string format
     *
     * @return a description of the SelectQuery in string format
     */
    @Override
    public String toString()

    {
        StringBuffer sb = new StringBuffer();
        sb.append("<");
        sb.append("SelectQuery");
        sb.append(" start=\"");
        sb.append(start_);
        sb.append("\"");

        sb.append(" count=\"");
        sb.append(count_);
        sb.append("\">");
        if (sql_!=null)
          sb.append(sql_.toString());
        sb.append("</");
        sb.append("SelectQuery");
        sb.append(">");
        return sb.toString();
    }
}
