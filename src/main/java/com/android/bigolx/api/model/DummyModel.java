package com.android.bigolx.api.model;

/**
 * The element handed to the adapters' addItem; the adapters keep their own list, so it carries
 * no data.
 */
public class DummyModel {
}
