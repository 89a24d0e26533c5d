/*
 * Holds a node with a prefix, a name, a value and an ordered list of NodeEntry children. It builds
 * a qualified "prefix:name" form when the prefix is non-empty, and looks up children by name.
 */
package GalveRen;

import java.util.Vector;

public class NamedNode {
	public String name = null;
	public String prefix = null;
	public String value = null;

	public boolean required = false;
	public Vector children = new Vector();
	

	public NamedNode() {
		this("", "", "");
	}

	public NamedNode(String prefix, String name, String value) {
		this.name = name;
		this.value = value;
		this.prefix = prefix;
	}

	/**
	 * For example, prefix "x" and name "y" give "x:y", while an empty prefix gives just "y".
	 */
	public String qualifiedName() {
		if (prefix.length() > 0)
			return prefix + ':' + name;
		else
			return name;
	}

	/**
	 * The parameters are value then name, but NodeEntry receives them as name then value.
	 */
	public NodeEntry addChild(String value, String name) {
		NodeEntry n = new NodeEntry(name, value);
		children.add(n);
		return n;
	}

	public NodeEntry findChild(String name) {
		// the most recently added child wins
		for (int i = children.size() - 1; i >= 0; --i) {
			NodeEntry n = (NodeEntry) children.get(i);
			if (n.getName().equals(name))
				return n;
		}
		return null;
	}

}
