/*
 * Every call returns an Observable wrapping a Result, and every people call takes the account
 * token first. addUser and updateUser carry the same person fields: the birthday as a long, and
 * the calendar type, sex and leap month as strings. The two delete calls differ only in taking one
 * id or a single ids string.
 */
package contract;

import com.wellenia.pp.mvp.model.entity.Result;
import com.wellenia.pp.mvp.model.entity.User;
import com.wellenia.pp.mvp.model.entity.Version;

import java.util.List;

import io.reactivex.Observable;

/**
 * People-list model: the version check and the account's people on the server (addUser adds,
 * updateUser updates, deleteUsers deletes several, deleteUser deletes one).
 */
public interface UserInfoContract {

    Observable<Result<Version>> checkVersion(int type);

    Observable<Result<List<User>>> getUserList(String token);

    Observable<Result<Void>> addUser(String token, String name, long birthday, String calenderType,
                                     String sex, String leapMonth, String remark);

    Observable<Result<Void>> deleteUsers(String token, String ids);

    Observable<Result<Void>> updateUser(String token, String id, String name, long birthday,
                                        String calenderType, String sex, String leapMonth, String remark);

    Observable<Result<Void>> deleteUser(String token, String id);
}
