/*
 * Declares no members, so implementing it adds no behavior.
 */
package com.mivorio.dev12042.app20471;

public interface MarkerInterface
{
 
}
