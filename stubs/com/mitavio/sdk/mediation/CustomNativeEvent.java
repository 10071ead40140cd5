// Stand-in for the SDK's native custom event (the SDK is its maker's and not served).
package com.mitavio.sdk.mediation;

public abstract class CustomNativeEvent extends CustomAdEvent {
}
