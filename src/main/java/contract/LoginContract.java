/*
 * Call login first. Its Account token is what syncUsers needs, together with the people as a JSON
 * array of User.
 */
package contract;

import com.wellenia.pp.mvp.model.entity.Account;
import com.wellenia.pp.mvp.model.entity.Result;

import io.reactivex.Observable;

/**
 * Login model: log in, and upload the local people to the account.
 */
public interface LoginContract {

    Observable<Result<Void>> syncUsers(String token, String users);

    Observable<Result<Account>> login(String areaCode, String phone, String password);
}
