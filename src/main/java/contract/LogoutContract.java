/*
 * Every method takes the current token from AppManager. getSetting's data is the settings JSON
 * string, and saveSetting sends the same format back.
 */
package contract;

import com.wellenia.pp.mvp.model.entity.Result;

import io.reactivex.Observable;

/**
 * Setting model: the account's chart settings on the server, and logout.
 */
public interface LogoutContract {

    Observable<Result<String>> getSetting(String token);

    Observable<Result<Void>> logout(String token);

    /** Uploads the chart settings (JSON of Setting). */
    Observable<Result<Void>> saveSetting(String token, String setting);
}
