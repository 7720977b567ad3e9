/*
 * Empty abstract base that marks SDK components; all behaviour comes from BaseComponent.
 */
package com.lanrilor.sdk;

import work.BaseComponent;

public abstract class SdkBaseComponent extends BaseComponent {
}
