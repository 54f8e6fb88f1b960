/*
 * Fluent holder for HTML attribute name-value pairs: the constructor stores one pair, and each
 * setter overwrites any earlier value of that name and returns this.
 */
package com.jalvito.game.squish;

import java.util.HashMap;
import java.util.Map;

class A {

	Map<String,String> v = new HashMap<String, String>();

	A( String attr, String attv ) {
		v.put( attr, attv );
	}

	A a( String attr, String attv ) {
		v.put( attr, attv );
		return this;
	}

    A classA( String value ) {
		v.put( "class", value );
		return this;
	}

    A id( String value ) {
		v.put( "id", value );
		return this;
	}

	A style( String value ) { 
		v.put( "style", value );
		return this;
	}

}
