/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvania.bjadks.ahzjpx.net;

public class RalvaniaTask {
}
