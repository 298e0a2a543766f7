/*
 * Stand-in for Oracle's XML parser (oracle.xml.parser.v2), which this project
 * can't ship. It hands the parsing on to the JDK's own DOM parser.
 */
package oracle.xml.parser.v2;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class DOMParser
{
    private PrintStream m_errors = System.err;
    private XMLDocument m_document;

    public void setErrorStream(OutputStream out)
    {
        m_errors = new PrintStream(out, true);
    }

    /**
     * The documents are checked to be well formed in every mode: no DTD is
     * read or validated against.
     */
    public void setValidationMode(int mode)
    {
    }

    public void parse(URL url) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(new ErrorHandler()
        {
            public void warning(SAXParseException e)
            {
                m_errors.println(url + ":" + e.getLineNumber() + ": " + e.getMessage());
            }

            public void error(SAXParseException e)
            {
                warning(e);
            }

            public void fatalError(SAXParseException e) throws SAXParseException
            {
                throw e;
            }
        });
        m_document = new XMLDocument(builder.parse(url.toString()));
    }

    public XMLDocument getDocument()
    {
        return m_document;
    }
}
