/*
 * Builds an HTML element tree in memory and serializes it to text. Each node holds a tag, an
 * attribute map, text written right after its opening tag, text written right before its closing
 * tag, and child nodes. Most builder methods append a new child and return it, so calls chain
 * downward, while img, comment and addCss return the parent. render walks the tree depth first and
 * appends to the shared Output string, with indentation growing by Output.indent at each level.
 */
package com.jalvito.game.squish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class E {

    /**
     * Source of indentation; render takes its first offset characters, so an offset longer than
     * this string throws.
     */
    static String spaces =
    	"                                                                                                                                   ";

    String tag = "";
    String textBefore = "";
    String textAfter = "";
    /**
     * Created on the first attribute and null for nodes with none, which attrStr treats as no
     * attributes.
     */
    Map<String,String> v;
    ArrayList<E> children = new ArrayList<E>();

    E(String tag) { this.tag = tag; }

    E ec(String tag) {
        E c = new E( tag );
        children.add( c );
        return c;
    }
    E tb( String text ) {
        textBefore += text;
        return this;
    }
    E ta( String text ) {
        textAfter += text;
        return this;
    }
    E a( String attr, String attv ) {
    	if (v==null) v = new HashMap<String,String>();
        v.put( attr, attv );
        return this;
    }
    /**
     * Copies every pair currently in the A into this node's map, overwriting entries with the same
     * name.
     */
    E a( A a ) {
    	if (v==null) v = new HashMap<String,String>();
    	v.putAll( a.v );
    	return this;
    }

    E e( E e ) {
      children.add( e );
      return e;
    }

    /**
     * Returns this, not the img child, so the next chained call still goes to the parent.
     */
    E img( String src, String alt ) {
      // <img src="/img/thumbnail.jpg" alt="thumbnail">
	  E e = new E( "img" )
        .a( "src", src )
        .a( "alt", alt );
	  children.add( e );
	  return this;
    }

    E e(String tag) {
      E e = new E( tag );
      this.children.add( e );
      return e;
    }

    E p( String p ) {
      E e = new E( "p" )
      .tb( p );
      this.children.add( e );
      return e;
    }

	E table() {
      E e = new E( "table" );
      children.add( e );
      return e;
    }

	E thead() {
      E e = new E( "thead" );
      children.add( e );
      return e;
    }

	E tfoot() {
      E e = new E( "tfoot" );
      children.add( e );
      return e;
    }

	E tbody() {
      E e = new E( "tbody" );
      children.add( e );
      return e;
    }

    E th() {
      E e = new E( "th" );
      children.add( e );
      return e;
    }

    E tr() {
      E e = new E( "tr" );
      children.add( e );
      return e;
    }

    E td() {
      E e = new E( "td" );
      children.add( e );
      return e;
    }

	E ul() {
      E e = new E( "ul" );
      children.add( e );
      return e;
    }

	E ol() {
      E e = new E( "ol" );
      children.add( e );
      return e;
    }

	E li() {
      E e = new E( "li" );
      children.add( e );
      return e;
    }

    E div( ) {
	  E e = new E( "div" );
      children.add( e );
      return e;
    }

    E span( ) {
  	  E e = new E( "span" );
        children.add( e );
        return e;
    }

	E h1(  String s ) {
	  E e = new E( "h1" ).tb( s );
	  children.add( e );
	  return e;
	}

	E h2(  String s ) {
		  E e = new E( "h2" ).tb( s );
		  children.add( e );
		  return e;
		}

	E h3(  String s ) {
		  E e = new E( "h3" ).tb( s );
		  children.add( e );
		  return e;
		}

    E h4(  String s ) {
		  E e = new E( "h4" ).tb( s );
		  children.add( e );
		  return e;
		}

    E comment( String s ) {
    	children.add(new E( "comment" ).tb( s ));
    	return this;
    }

    E addCss( String code ) {
    	this.e( "style" )
    	    .tb( code )
    	    .a( "type","text/css" );
    	return this;
    }

    /**
     * Writes each pair as a space, the name, an equals sign and the value in double quotes, with
     * values inserted as given; the order follows HashMap iteration and is not fixed.
     */
    String attrStr() {
    	String s = "";
    	if ( v != null ) {
            Iterator<Map.Entry<String,String>> it = v.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String,String> pairs = it.next();
                s += " " + pairs.getKey() + "=\"" + pairs.getValue() + "\"";
            }
    	}
    	return s;
    }

    public Output render( Output output, int offset ) {
		// Nodes made by comment() carry the tag literal "comment" and render as an HTML comment of
		// their textBefore, on their own line.
		if (this.tag == "comment") {
			output.o += "\n"
				+ spaces.substring(0,offset) + "<!-- " + this.textBefore + " -->\n";
		} else {
            // At offset 0, as for the root, the node's own tags get no indent or newline; children
            // render at offset plus Output.indent, so with indent 2 the root's children start at 2
            // spaces and theirs at 4.
            if (offset > 0)
    		     output.o += spaces.substring(0,offset);
            output.o += "<" + this.tag + attrStr() + ">" + this.textBefore;
            if (offset > 0)
    		     output.o += "\n";
 	        for( Iterator<E> iter = children.iterator();
					    iter.hasNext(); ) {
			    iter.next().render( output, output.indent + offset );
		    }
            if (offset > 0)
    		    output.o += spaces.substring(0,offset);
		    output.o += this.textAfter + "</" + this.tag + ">";
            if (offset > 0)
    		    output.o += "\n";
      }
      return output;
    }
}
