/*
 * Binds an outline-view slide entry element to its XML store through two attributes: a
 * relationship id in the relationships namespace and an unqualified boolean collapse flag. Every
 * accessor locks the store's monitor and calls check_orphaned before touching the store, so reads
 * and writes on one document run one at a time. The plain accessors convert through SimpleValue,
 * while the x-prefixed ones return or assign typed schema values. Setters reuse an existing
 * attribute and add one only when the lookup finds none.
 */
package org.openxmlformats.schemas.presentationml.x2006.main.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.officeDocument.x2006.relationships.STRelationshipId;
import org.openxmlformats.schemas.presentationml.x2006.main.CTOutlineViewSlideEntry;

public class CTOutlineViewSlideEntryImpl extends XmlComplexContentImpl implements CTOutlineViewSlideEntry {
    /**
     * The id attribute is qualified by the relationships namespace, while collapse has an empty
     * namespace and so matches only an unprefixed attribute.
     */
    private static final QName ID = new QName("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
    private static final QName COLLAPSE = new QName("", "collapse");

    public CTOutlineViewSlideEntryImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override
    public String getId() {
        String attr;
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = (SimpleValue) get_store().find_attribute_user(ID);
            // An absent id yields null; unlike getCollapse, no schema default is consulted here.
            attr = simpleValue == null ? null : simpleValue.getStringValue();
        }
        return attr;
    }

    @Override
    public STRelationshipId xgetId() {
        STRelationshipId xbValue;
        synchronized (monitor()) {
            check_orphaned();
            xbValue = (STRelationshipId) get_store().find_attribute_user(ID);
        }
        return xbValue;
    }

    @Override
    public void setId(String id) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue attr = (SimpleValue) get_store().find_attribute_user(ID);
            if (attr == null) {
                attr = (SimpleValue) get_store().add_attribute_user(ID);
            }
            // Looking the attribute up before adding it keeps a single id attribute, so repeated
            // calls overwrite the value rather than duplicate it.
            attr.setStringValue(id);
        }
    }

    @Override
    public void xsetId(STRelationshipId id) {
        synchronized (monitor()) {
            check_orphaned();
            STRelationshipId xbValue = (STRelationshipId) get_store().find_attribute_user(ID);
            if (xbValue == null) {
                xbValue = (STRelationshipId) get_store().add_attribute_user(ID);
            }
            xbValue.set(id);
        }
    }

    @Override
    public boolean getCollapse() {
        boolean booleanValue;
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue attr = (SimpleValue) get_store().find_attribute_user(COLLAPSE);
            if (attr == null) {
                // When the attribute is absent, the schema default stands in; if that is also
                // absent, the result below is false.
                attr = (SimpleValue) get_default_attribute_value(COLLAPSE);
            }
            booleanValue = attr == null ? false : attr.getBooleanValue();
        }
        return booleanValue;
    }

    @Override
    public XmlBoolean xgetCollapse() {
        XmlBoolean target;
        synchronized (monitor()) {
            check_orphaned();
            target = (XmlBoolean) get_store().find_attribute_user(COLLAPSE);
            if (target == null) {
                // The result may be the schema default or null, so a non-null value does not prove
                // the attribute is present; isSetCollapse answers that.
                target = (XmlBoolean) get_default_attribute_value(COLLAPSE);
            }
        }
        return target;
    }

    @Override
    public boolean isSetCollapse() {
        boolean isSet;
        synchronized (monitor()) {
            check_orphaned();
            // Only the real attribute counts here, not any default, so this can be false while
            // getCollapse still returns a value.
            isSet = get_store().find_attribute_user(COLLAPSE) != null;
        }
        return isSet;
    }

    @Override
    public void setCollapse(boolean collapse) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue attr = (SimpleValue) get_store().find_attribute_user(COLLAPSE);
            if (attr == null) {
                attr = (SimpleValue) get_store().add_attribute_user(COLLAPSE);
            }
            attr.setBooleanValue(collapse);
        }
    }

    @Override
    public void xsetCollapse(XmlBoolean collapse) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean target = (XmlBoolean) get_store().find_attribute_user(COLLAPSE);
            if (target == null) {
                target = (XmlBoolean) get_store().add_attribute_user(COLLAPSE);
            }
            target.set(collapse);
        }
    }

    @Override
    public void unsetCollapse() {
        synchronized (monitor()) {
            check_orphaned();
            // Once the attribute is removed, later getCollapse calls fall back to the default
            // again; the id attribute has no matching unset.
            get_store().remove_attribute(COLLAPSE);
        }
    }
}
