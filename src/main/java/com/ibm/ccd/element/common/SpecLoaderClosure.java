/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.ibm.ccd.element.common;

class SpecLoaderClosure {}
