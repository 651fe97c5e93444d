package com.solreto.headset.wastrans.bean;

/**
 * Data of the v2/removeBinding reply. Callers only check that it is present: a non-null value
 * means the device was unbound.
 */
public class RemoveBindingMode {
}
