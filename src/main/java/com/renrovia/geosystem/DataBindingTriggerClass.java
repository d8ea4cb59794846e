/*
 * Declares one empty public class with no fields or methods.
 */
package com.renrovia.geosystem;

public class DataBindingTriggerClass {
}
