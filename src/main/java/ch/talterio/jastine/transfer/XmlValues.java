package ch.talterio.jastine.transfer;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Werte der XML-Daten einer Erklaerung: die Kind-Elemente eines Knotens mit Tag und Namen (Attribut name),
 * z.B. {@code <DataElement name="WV0_NMenge">100</DataElement>} einer Zeile.
 */
public final class XmlValues {
  private XmlValues() {
  }

  /** Text des Kind-Elements, null wenn es fehlt oder leer ist. */
  public static String getString(Node node, String tag, String name) {
    Element e = getChild(node, tag, name);
    String text = e == null ? "" : e.getTextContent().trim();
    return text.isEmpty() ? null : text;
  }

  /** Zahl des Kind-Elements, 0 wenn es fehlt. */
  public static double getDouble(Node node, String tag, String name) {
    String text = getString(node, tag, name);
    return text == null ? 0 : Double.parseDouble(text);
  }

  /** Das erste Kind-Element mit Tag und Namen, null ohne ein solches. */
  public static Element getChild(Node node, String tag, String name) {
    for (Element e : getChildren(node, tag)) {
      if (name.equals(e.getAttribute("name"))) {
        return e;
      }
    }
    return null;
  }

  /** Die Kind-Elemente mit dem Tag in ihrer Reihenfolge. */
  public static List<Element> getChildren(Node node, String tag) {
    List<Element> list = new ArrayList<>();
    for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && tag.equals(n.getNodeName())) {
        list.add((Element) n);
      }
    }
    return list;
  }
}
