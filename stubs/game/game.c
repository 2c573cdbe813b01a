/*
 * Stand-in for the game's native library, which JniAndroid links to: each JNI function only
 * prints its name. The build compiles it into target/libgame.so.
 */
#include <jni.h>
#include <stdio.h>

#define GAME_CALL(name) \
    JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_JniAndroid_##name(JNIEnv *env, jclass cls) { \
        printf("%s\n", #name); \
        fflush(stdout); \
    }

GAME_CALL(AppOnStop)
GAME_CALL(removeYellowOne)
GAME_CALL(removeYellowTwo)
GAME_CALL(removeYellowThree)
GAME_CALL(removeYellowFour)
GAME_CALL(GameOverDoubleCoin)
GAME_CALL(leavePuzzleScene)
GAME_CALL(leaveStoreScene)
GAME_CALL(leaveSkinScene)
GAME_CALL(leaveMenuScene)
GAME_CALL(leavePuzzleGoScene)
GAME_CALL(leaveAchievementScene)
GAME_CALL(StoreFreeCoin)
GAME_CALL(StoreCoins1000)
GAME_CALL(StoreCoins2500)
GAME_CALL(StoreCoins5000)
GAME_CALL(StoreCoins10000)
GAME_CALL(StoreCoinsSkinRotation)
GAME_CALL(StoreCoins3000SkinRotation)
GAME_CALL(ComeBackToLife)
GAME_CALL(isFullVideoContinue)
GAME_CALL(isFullVideoContinue2)
GAME_CALL(isFullVideoStore)
GAME_CALL(isFullVideoOver)
