package com.prilato.wendaxiaomi.presenter.presenterInterface;

/**
 * Contract with no methods, so its implementers are not required to provide anything.
 */
public interface RegisterpresneterInterface {
}
