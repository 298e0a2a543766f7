/*
 * Stand-in for Oracle's XMLDocument (oracle.xml.parser.v2): a JDK DOM
 * document with the members that this project calls, printed by the JDK's
 * XML transformer.
 */
package oracle.xml.parser.v2;

import java.io.PrintWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Unlike Oracle's XMLDocument, which is itself a DOM Document, this stub only wraps one and offers
 * three of its methods.
 */
public class XMLDocument
{
    private final Document m_document;

    public XMLDocument(Document document)
    {
        m_document = document;
    }

    public NodeList getElementsByTagName(String name)
    {
        return m_document.getElementsByTagName(name);
    }

    public Element createElement(String name)
    {
        return m_document.createElement(name);
    }

    public void print(PrintWriter out) throws Exception
    {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(m_document), new StreamResult(out));
        out.flush();
    }
}
