/*
 * Declares a public model class that has no fields or methods.
 */
package com.solreto.headset.Friends.model;

public class AddressModel {

}
