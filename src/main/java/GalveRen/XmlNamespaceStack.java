package GalveRen;

import java.util.Vector;

/**
 * SAX filter that keeps a namespace context per open element and
 * applies element filters to decide which nodes are passed on.
 */
class XmlNamespaceStack extends XmlFilterBase {

    /**
     * One NamespaceContext per open element, the innermost last; getDepth is its size.
     */
    private Vector contexts = new Vector();
    private Vector filters = new Vector();
    private TextBuilder textBuffer = new TextBuilder();
    /**
     * 0 passes only nodes inside a matching element, 1 only nodes outside one, 2 everything.
     */
    private int matchMode;


    public XmlNamespaceStack(Object parent, Object handler) {
        super(parent, handler);
        try {
            reset();
        }
        catch(EngineException ex) {
            // nop
        }
    }


    /**
     * Replaces any earlier filters with one per comma-separated entry.
     */
    public void parseFilters(String filterList) {
        StringList filterNames = new StringList();
        splitList(filterList, ",", filterNames);
        filters.clear();
        for(int i=0; i<filterNames.size(); i++) {
            ElementFilter argument = new ElementFilter();
            argument.parse(filterNames.get(i));
            filters.add(argument);
        }
    }

    public void setMatchMode(int value) {
        matchMode = value;
    }

    public int getDepth() {
        return contexts.size();
    }


    public String resolvePrefix(String prefix) {

        // Resolve prefix
        scratch.clear();
        if(contexts.size() > 0)
            currentContext().resolve(prefix, scratch);
        return scratch.getText();
    }

    public String findNamespace(String prefix, boolean currentLevel) {

        // Search through stack
        scratch.clear();
        // With currentLevel false the innermost context is skipped, so only ancestors are
        // searched. When no context has the prefix, the cleared scratch text is returned.
        int startPos = (currentLevel ? contexts.size()-1 : contexts.size()-2);
        for(int i=startPos; i>=0; i--) {
            NamespaceContext context = (NamespaceContext)contexts.get(i);
            if(context.lookup(prefix, scratch))
                return scratch.getText();
        }

        // Prefix not found
        return scratch.getText();
    }

    public String findNamespaceFrom(String prefix, int startPos) {

        // Search through stack
        scratch.clear();
        // startPos must be below getDepth(); a negative value searches nothing.
        for(int i=startPos; i>=0; i--) {
            NamespaceContext context = (NamespaceContext)contexts.get(i);
            if(context.lookup(prefix, scratch))
                return scratch.getText();
        }

        // Prefix not found
        return scratch.getText();
    }

    public void applyNamespaces(StringList destList) {
        // Copies declarations from ancestors only, innermost first, leaving out the current
        // element.
        for(int i=contexts.size()-2; i>=0; i--) {
            NamespaceContext context = (NamespaceContext)contexts.get(i);
            context.copyNamespaces(destList, true);
        }
    }

    public NamespaceContext currentContext() {
        if(contexts.size() == 0)
            return(null);
        return((NamespaceContext)contexts.lastElement());
    }

    /**
     * level is not range-checked beyond the empty-stack case.
     */
    public NamespaceContext contextAt(int level) {
        if(contexts.size() == 0)
            return(null);
        return((NamespaceContext)contexts.get(level));
    }



    @Override
    public void reset() {
        super.reset();
        // matchMode returns to 0 on reset.
        matchMode = 0;
    }



    private void collectAttributes(StringList list, StringList values) {
        int count = attributes.size();
        for(int i=0; i<count; i++) {
            TextBuilder tname = new TextBuilder();
            XmlAttribute attr = (XmlAttribute)attributes.get(i);
            String prefix = attr.getPrefix();
            String localName = attr.getLocalName();
            String value = attr.getValue();
            tname.set(prefix);
            // Names come out as prefix:localName, or the bare local name when there is no prefix.
            if(tname.length() > 0) tname.append(":");
            tname.append(localName);
            list.add(tname.getText());
            values.add(value);
        }
    }

    private void applyAttributes(NamespaceContext context, String elementTag) {
        StringList names = new StringList();
        StringList values = new StringList();

        // Apply attributes to current Context
        context.setTag(elementTag);
        collectAttributes(names, values);
        for(int i=0; i<names.size(); i++) {
            String name = names.get(i);
            String value = values.get(i);
            // Both xmlns and xmlns:p names become namespace declarations, not attributes.
            if(startsWith(name, "xmlns"))
                context.addNamespace(name, value);
            else
                context.addAttribute(name, value);
        }
    }


    private boolean matchesFilters(NamespaceContext context) {

        // Create filtering snapshot for evaluation functions
        for(int i=0; i<filters.size(); i++) {
            // Every filter gets a snapshot of the parent and current context, even when matching
            // is skipped below.
            NamespaceContext pcontext = (contexts.size() < 2 ? null : (NamespaceContext)contexts.get(contexts.size() - 2));

            // Create a snapshot of this context
            ElementFilter filter = (ElementFilter)filters.get(i);
            filter.capture(pcontext, context);
        }

        // If inside an matching node with children, we need to bypass the check
        if(textBuffer.length() > 0)
            return(false);

        // Match on current filter
        for(int i=0; i<filters.size(); i++) {

            // Check if this context matches any filters
            ElementFilter filter = (ElementFilter)filters.get(i);
            if(filter.matches(context)) {

                // Remember the matching filter's text
                textBuffer.set(filter.getText());
                return(true);
            }
        }

        // Didn't match any of the filters
        return(false);
    }

    private boolean isFilteredOut() {

        // Check if there are any Filters defined
        if(filters.size() <= 0)
            return(false);

        // CheckMatch mode
        switch(matchMode) {
            case 0:
                return(textBuffer.length() == 0); // Filtered while outside a matching element

            case 1:
                return(textBuffer.length() > 0); // Filtered while inside a matching element

            case 2:
                return(false);

            default:
                break;
        }

        return(false);
    }


    @Override
    protected void handleNode(int type, String namespaceURI, String localName, String attributeList, String tagName) {

        // Type 1 opens an element and pushes its context. Type 2 emits the end tag while its
        // context and textBuffer are still in place, so a matched element's closing tag passes
        // like its opening tag, then clears the match and pops. Other types are only emitted.
        if(type == 1) {

            // Create a new context for this element
            NamespaceContext context = new NamespaceContext();
            // The context is pushed before filtering, so filters see the new element as the top of
            // the stack.
            contexts.add(context);

            // Apply attributes and add context
            context = currentContext();
            applyAttributes(context, tagName);


            // Check if this context matches a filter
            if(matchesFilters(context))
                context.setMatched(true);

            // Display element
            if(!isFilteredOut())
                emitNode(type, namespaceURI, localName, attributeList, tagName);

        }

        else if(type == 2) {

            // Display end tag
            if(!isFilteredOut())
                emitNode(type, namespaceURI, localName, attributeList, tagName);

            // Remove TextBuffer if we are ending it
            if(currentContext().isMatched())
                textBuffer.clear();

            // Remove current context
            contexts.removeElementAt(contexts.size() - 1);

        }

        else {

            // Display node
            if(!isFilteredOut())
                emitNode(type, namespaceURI, localName, attributeList, tagName);

        }

    }


}
