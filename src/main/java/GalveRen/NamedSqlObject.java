/*
 * Base for SQL objects identified by a name, an alias and a quoted flag, all fixed at
 * construction, plus a binding that can be set later. The qualifier, parent and owner hooks return
 * null here, so subclasses override them to place the object. getQualifiedName and getDataType are
 * built on those hooks.
 */
package GalveRen;

public abstract class NamedSqlObject extends SqlElement implements SqlVisitable {

    private final String name;
    private final String alias;
    private final boolean quoted;
    private SqlBinding binding;

    protected NamedSqlObject(String name, String alias, boolean quoted) {
        this.name = name;
        this.alias = alias;
        this.quoted = quoted;
    }

      public String getName() {
        return this.name;
    }

    public String getAlias() {
        return this.alias;
    }

    public SqlQualifier getQualifier() {
        return null;
    }
    
    public String getQualifierName() {
        final SqlQualifier qualifier = getQualifier();
        if (qualifier != null) {
            return qualifier.getName();
        }
        return null;
    }
    
    /**
     * Joins the qualifier's qualified name to this object's name with a dot, and uses the alias
     * when the name is null; qualifier "s" with name "t" gives "s.t", and with no qualifier the
     * result is just "t".
     */
    public String getQualifiedName() {
        StringBuffer sbuf = new StringBuffer();
        SqlQualifier q = getQualifier();
        if (q != null) {
            sbuf.append(q.getQualifiedName());
        }
        if (sbuf.length() > 0) {
            sbuf.append(".");
        }
        if (getName() != null) {
            sbuf.append(getName());
        }
        else if (getAlias() != null) {
            sbuf.append(getAlias());
        }
        return sbuf.toString();
    }
    
    public SqlElement getParentObject() {
        return null;
    }
    
    public boolean isDerived() {
        return false;
    }
    
    public boolean isSelectable() {
        return true;
    }
      
    public SqlDataType getDataType() {
        // Without a parent object, the default data type is returned.
        SqlElement parent = getParentObject();
        if (parent != null) {
            return parent.resolveType();
        }
        return SqlDataType.getDefault();
    }
    
    public SqlElement getOwner() {
        return null;
    }
    
    public boolean isQuoted() {
        return this.quoted;
    }
    
    public SqlBinding getBinding() {
        return this.binding;
    }
    
    public abstract boolean matchesName(String name);

    /**
     * The value given to this object in the statement, e.g. an INSERT column's value; none here.
     */
    public Expression getExpression() {
        return null;
    }
    
    public void setBinding(SqlBinding binding) {
        this.binding = binding;
    }
     
    public void accept(SqlVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    @Override
	protected void copyFrom(SqlElement src) {
		// Only the binding is copied, because the other fields are final; src must be a
		// NamedSqlObject or the cast throws.
		this.binding = ((NamedSqlObject)src).binding;
	}
}
