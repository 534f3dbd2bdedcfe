/*
 * Contract for objects that can release their state when destroy() is called.
 */
package com.home.wa2a3edo.manager;

public interface Destroyable {
    
    public void destroy();
}
