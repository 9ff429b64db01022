/*
 * Lets kXMLElement callers run on NanoXML lite.
 */
package nanoxmlj2me;

import nanoxml.XMLElement;

/**
 * Stand-in for the NanoXML for J2ME element class, which no registry serves.
 * It hands the parsing on to NanoXML lite (nanoxml.XMLElement), whose
 * parseFromReader, enumerateChildren, getTagName and getContents the storage
 * calls; the children it creates are kXMLElement too.
 */
public class kXMLElement extends XMLElement {

    protected XMLElement createAnotherElement() {
        return new kXMLElement();
    }
}
