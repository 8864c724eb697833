/*
 * Final class with no fields, methods or behavior.
 */
package com.mivorio.dev12042.app20471;

public final class Placeholder {}
