/*
 * Empty class with no fields or methods, so it carries no behavior.
 */
package com.obdera.ruidalawmaster.login;

public class LoginPlaceholder {
}
