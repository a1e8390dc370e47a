/*
 * The usual order is sendSmsCode, then verifyCode, then register. register's Account token then
 * feeds syncUsers. verifyCode takes the code first, as ApiService does. register sends both
 * password entries as given.
 */
package contract;

import com.wellenia.pp.mvp.model.entity.Account;
import com.wellenia.pp.mvp.model.entity.Result;

import io.reactivex.Observable;

/**
 * Register model: SMS code, code check, account creation, upload of the local people.
 */
public interface RegisterContract {

    Observable<Result<String>> sendSmsCode(String areaCode, String phone);

    Observable<Result<String>> verifyCode(String code, String areaCode, String phone);

    Observable<Result<Void>> syncUsers(String token, String users);

    Observable<Result<Account>> register(String name, String areaCode, String phone, String password, String confirmPassword);
}
